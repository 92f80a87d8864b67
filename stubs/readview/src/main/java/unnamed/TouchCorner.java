// Stand-in for org.peyilo.libreadview (where a page turn's touch started): only the members SwipeScroller uses.
package unnamed;

/** The third of the page's width a turn's touch started in. */
public enum TouchCorner {
    Left,
    Right,
    Middle
}
