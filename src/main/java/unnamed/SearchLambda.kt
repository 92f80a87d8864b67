package unnamed

internal class SearchLambda(
    private val repository: BookRepository,
    private val query: String,
    private val byAuthor: Boolean,
) {
    /**
     * Each search asks the repository for 30 books.
     */
    suspend fun invoke() =
        repository.loadBooks(
            pageSize = 30,
            // The books API's q matches title and author alike.
            query = query,
        )
}
