// Stand-in for org.peyilo.libreadview (the curl's corner mode): only the members SwipeScroller and ShapeMorphTask use.
package unnamed;

/** The page lifts by its top-right or bottom-right corner (the finger's y is followed), or folds upright (Landscape: y stays put). */
public enum SwipeMode {
    TopRightCorner,
    BottomRightCorner,
    Landscape
}
