// Stand-in for org.peyilo.libreadview (a page turn's direction): only the members the first commit's page animators use.
package unnamed;

/** Back to the previous page (ordinal 0) or on to the next (ordinal 1). */
public enum PageDirection {
    PREV,
    NEXT
}
