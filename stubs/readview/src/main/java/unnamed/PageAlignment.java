// Stand-in for org.peyilo.libreadview (title alignment): only the members the app calls.
package unnamed;

public enum PageAlignment {
    LEFT,
    CENTER,
    RIGHT
}
