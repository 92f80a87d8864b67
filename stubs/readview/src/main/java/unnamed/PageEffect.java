// Stand-in for org.peyilo.libreadview (the page manager): only the members the app calls.
package unnamed;

/** Turns the pages of its view, through the page mode's animator (PageContainer.turn). */
public class PageEffect {
    private final ReaderView view;

    public PageEffect(ReaderView view) {
        this.view = view;
    }

    public void turnNext() {
        view.pageContainer.turn(PageDirection.NEXT);
    }

    public void turnPrevious() {
        view.pageContainer.turn(PageDirection.PREV);
    }
}
