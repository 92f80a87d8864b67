/*
 * Reordering the entries changes their ordinals, and so what dispatching callers select.
 */
package unnamed

/** The main screen's bottom tabs, in bar order: 书城, 书架, 福利, 设置 (callers dispatch on the ordinal). */
enum class TabType {
    Bookstore,
    Bookshelf,
    Welfare,
    Settings
}
