// Stand-in for org.peyilo.libreadview (the page manager): only the members the app calls.
package unnamed;

/** Turns the pages of its view; the stand-in shows the next page at once, without an animation. */
public class PageEffect {
    private final ReaderView view;

    public PageEffect(ReaderView view) {
        this.view = view;
    }

    public void turnNext() {
        view.moveBy(1);
    }

    public void turnPrevious() {
        view.moveBy(-1);
    }
}
