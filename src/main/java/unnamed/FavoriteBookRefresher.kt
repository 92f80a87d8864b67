/*
 * Fills in missing cover and description metadata for a book title and, when the title matches a
 * saved favorite, writes those values into that favorite's blank fields. Mode 0 only records the
 * given values; any other mode cleans them, looks up replacements for blank ones, saves the
 * metadata, then updates stored favorites and notifies listeners.
 */
package unnamed

import com.priratra.chengziqipao.BookSummary

internal class FavoriteBookRefresher(private val mode: Int, private val title: String, private val fallbackTitle: String, private val coverUrl: String?, private val description: String?) {
    suspend fun run() { if (mode == 0) refreshOnce() else refreshFavorite() }
    suspend fun refreshOnce() { RuntimeBridge.recordBookMeta(title, fallbackTitle, coverUrl, description, 0, null, null) }
    suspend fun refreshFavorite() {
        val normalized = title.trim()
        if (normalized.isBlank()) return
        var cover = RuntimeBridge.cleanCoverUrl(coverUrl)
        if (cover.isBlank()) cover = RuntimeBridge.findCoverUrl(normalized)
        var description = RuntimeBridge.cleanDescription(this.description)
        if (description.isBlank()) description = RuntimeBridge.findDescription(normalized)
        // With neither value found, nothing is saved and favorites stay untouched.
        if (cover.isBlank() && description.isBlank()) return
		RuntimeBridge.saveBookMeta(normalized, fallbackTitle, cover, description)
        val store = LibraryStore()
        val favorites = store.load("library_favorites_v1").toMutableList()
        // Favorites are matched by sourceUrl against the trimmed title, not by their title field.
        val favoriteIndex = favorites.indexOfFirst { it.sourceUrl == normalized }
        if (favoriteIndex < 0) return
        val current = favorites[favoriteIndex]
        val canUpdateCover = !cover.isBlank() && (current.coverUrl == null || current.coverUrl.isBlank())
        val canUpdateDescription = !description.isBlank() && (current.description == null || current.description.isBlank())
        // Non-blank values are never overwritten: a favorite with a blank cover and a present
        // description gets only the new cover.
        if (!canUpdateCover && !canUpdateDescription) return
        favorites[favoriteIndex] = current.copy(
            title = current.title.ifBlank { fallbackTitle },
            description = current.description?.takeIf { it.isNotBlank() } ?: description.takeIf { it.isNotBlank() },
            coverUrl = current.coverUrl?.takeIf { it.isNotBlank() } ?: cover.takeIf { it.isNotBlank() },
            type = current.type ?: "reading",
            source = current.source ?: "welfare"
        )
        store.save(favorites)
        ActivityTracker.notifyChanged()
    }
}
