package unnamed

/** One built-in bookstore category tab (CATEGORY_TABS): its label and the category key it loads. */
class CategoryTab(val label: String, val key: String)
