package unnamed

import com.priratra.chengziqipao.BookSummary

/** A home section's books as loaded (ChapterLoadTask variant 0): the section id and its books. */
class BookSection(val id: String, val books: List<BookSummary>)

/** A section's books for display: each book once (by BookKeys.keyOf), in the order loaded. */
fun prepareSectionBooks(items: List<BookSummary>, key: String): List<BookSummary> = items.distinctBy { BookKeys.keyOf(it) }
