/*
 * Turns typed events into UserBehaviorTracker calls. Each enum constant carries the exact string
 * that is sent, so renaming a constant leaves reports unchanged while changing its value changes
 * them. Both track overloads send trigger point, module, behaviour type, name, content-type label
 * and title in that order, followed by five nulls.
 */
package unnamed

import com.priratra.chengziqipao.utils.UserBehaviorTracker

/**
 * Page-view and action events of the Compose screens (tabs, detail, reader, pre-ad, about,
 * favourites), sent as behaviour reports through UserBehaviorTracker: the kind is the trigger
 * point, the target the module, the name the target id and the title the target name.
 * Java callers call track statically.
 */
object EventTracker {
    /** A page view (behaviour type "userInto") of the given content type. */
    @JvmStatic
    fun track(kind: EventKind, target: NavTarget, name: String, contentType: ContentType, title: String?) {
        // For example, track(NOVEL_STORE, STORE, "12", type, "Book") sends "novelStore",
        // "novel-store", "userInto", "12", the type's label and "Book".
        UserBehaviorTracker.getInstance().trackBehavior(
            kind.value, target.value, "userInto", name, contentType.label, title, null, null, null, null, null
        )
    }

    /** An action on a piece of content (favourite, category pick): behaviour type "click". */
    @JvmStatic
    fun track(kind: EventKind, target: NavTarget, name: String, title: String?) {
        // The content type is fixed to CONTENT's label; only the behaviour type differs from the
        // page-view overload.
        UserBehaviorTracker.getInstance().trackBehavior(
            kind.value, target.value, "click", name, ContentType.CONTENT.label, title, null, null, null, null, null
        )
    }
}

/** The trigger point of an event (the report's "triggerPoint"). */
enum class EventKind(val value: String) {
    NOVEL_STORE("novelStore"),
    NOVEL_BOOK_SHELF("novelBookShelf"),
    NOVEL_SETTINGS("novelSettings"),
    NOVEL_SEARCH_PAGE("novelSearchPage"),
    NOVEL_ABOUT_US("novelAboutUs"),
    NOVEL_RANKING("novelRanking"),
    NOVEL_FAVORITE("novelFavorite"),
    NOVEL_GIRL("novelGirl"),
    NOVEL_BOY("novelBoy"),
    NOVEL_TODAY_RECOMMEND("novelTodayRecommend"),
    NOVEL_PUBLISH("novelPublish"),
    READ_VIEW("readView"),
    USER_INFO_PREAD_PAGE2("userIntoPreAdPage2"),
}

/** The module an event belongs to (the report's "behaviorModule"). */
enum class NavTarget(val value: String) {
    /**
     * Module strings are hyphenated, unlike the camel-case trigger points.
     */
    STORE("novel-store"),
    BOOKSHELF("novel-bookshelf"),
    SETTINGS("novel-settings"),
    OTHER("novel-other"),
}

/** The bookstore's category pages name their trigger points under this name. */
typealias TrackPage = EventKind
