package unnamed

/** The banner pager's state kept across recompositions of the home; a fresh start clears it. */
@JvmField
var bannerPagerHolder: Any? = null
