// Stand-in for org.peyilo.libreadview (the curl's line helper): only the member ShapeMorphTask calls.
package unnamed;

public final class Interpolations {
    private Interpolations() {
    }

    /** On a line through a point whose coordinates are base and from, changing by -ratio per unit: the other coordinate where this one is to. */
    public static float lerp(float from, float to, float ratio, float base) {
        return (from - to) * ratio + base;
    }
}
