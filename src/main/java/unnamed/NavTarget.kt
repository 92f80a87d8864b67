package unnamed

/** Smallest NavTarget for the detail/shelf code (owner: hub, whose version replaces this one). */
enum class NavTarget { BOOKSHELF }
