package unnamed

/** Smallest EventKind for the detail/shelf code (owner: hub, whose version replaces this one). */
enum class EventKind { NOVEL_FAVORITE, NOVEL_BOOK_SHELF }
