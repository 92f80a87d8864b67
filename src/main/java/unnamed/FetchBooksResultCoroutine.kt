package unnamed

import com.priratra.chengziqipao.BookSummary
import com.priratra.chengziqipao.BooksResponse

suspend fun fetchBooksForKeyword(repository: BookRepository, keyword: String): Result<BooksResponse> = runCatching {
    repository.loadBooks(
        pageSize = 50,
        query = keyword,
    )
}

suspend fun fetchBooksByUrlItems(repository: BookRepository, url: String): Any? {
    // Any failure becomes an empty list, which looks the same as no results.
    return runCatching { repository.loadBooksByUrl(url = url, refresh = false).items }
        .getOrElse { emptyList<BookSummary>() }
}
