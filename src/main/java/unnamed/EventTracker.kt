package unnamed

/** Smallest EventTracker for the detail/shelf code to compile against (owner: hub, whose version replaces this one). */
class EventTracker {
    fun track(kind: EventKind, target: NavTarget, name: String, contentType: ContentType, title: String) {}
}
