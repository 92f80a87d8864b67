package unnamed

/** Smallest EventTracker for the detail/shelf code to compile against (owner: hub, whose EventTracker.kt replaces this file). */
object EventTracker {
    @JvmStatic
    fun track(kind: EventKind, target: NavTarget, name: String, contentType: ContentType, title: String?) {}

    @JvmStatic
    fun track(kind: EventKind, target: NavTarget, name: String, title: String?) {}
}

enum class EventKind { NOVEL_BOOK_SHELF, NOVEL_FAVORITE }

enum class NavTarget { BOOKSHELF }
