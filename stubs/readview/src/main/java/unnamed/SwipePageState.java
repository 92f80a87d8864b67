// Stand-in for org.peyilo.libreadview (the curl's page state): only the members SwipeScroller uses.
package unnamed;

/** The lifted corner of the curl follows moveTo and goes back to its origin on release. */
public class SwipePageState extends PageState {
    @Override
    public void moveTo(float x, float y) {
        position.set(x, y);
    }

    @Override
    public void release() {
        position.set(origin);
    }
}
