package unnamed

/** What BookRepository.refreshBook got: the title the server refreshed, or the last error. */
data class RefreshResult(val title: String?, val error: String?, val success: Boolean)
