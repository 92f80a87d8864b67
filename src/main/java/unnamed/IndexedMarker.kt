// Stand-in for an R8-merged library marker class: only the constructor AdConfigHelper calls.
package unnamed

/**
 * Keeps only the id it is given; nothing else is defined.
 */
class IndexedMarker(@JvmField val id: Int)
