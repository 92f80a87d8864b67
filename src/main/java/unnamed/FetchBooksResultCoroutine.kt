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
    // Any failure is passed on to the caller, so it is not mistaken for no results.
    return repository.loadBooksByUrl(url = url, refresh = false).items
}
