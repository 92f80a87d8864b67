package unnamed

import com.priratra.chengziqipao.BooksResponse

suspend fun fetchBooksCoroutine(
    repository: BookRepository,
    page: Int,
    keyword: String,
    byAuthor: Boolean,
): Result<BooksResponse> = runCatching {
    repository.loadBooks(
        page = page,
        pageSize = 50,
        // The books API's q matches title and author alike.
        query = keyword,
    )
}
