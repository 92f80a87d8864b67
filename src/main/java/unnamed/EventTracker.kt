package unnamed

/** The app's behaviour-report tracker (hub's type): the smallest version the bookstore's signature needs. */
class EventTracker
