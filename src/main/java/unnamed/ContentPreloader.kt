/*
 * A volatile field that only preload writes, so any thread reads the last text stored.
 */
package unnamed

/** The text of the chapter the crawler reader opened on, kept for the read-aloud path to start from. */
object ContentPreloader {
    @Volatile
    var text: String? = null
        private set

    fun preload(content: String) {
        text = content
    }
}
