package unnamed

/**
 * A crawled book as the reader knows it (StartListeningCoroutine, ChapterLoadingCoroutine): its page
 * URL, which is also its id, its title, cover, description and author.
 */
class BookInfo(@JvmField val url: String, val title: String, val coverUrl: String, val description: String, val author: String)
