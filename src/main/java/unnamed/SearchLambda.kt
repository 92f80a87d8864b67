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
            size = 30,
            author = (if (byAuthor) null else query),
            title = (if (byAuthor) query else null),
        )
}
