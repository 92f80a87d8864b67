/*
 * A suspend block that runs one directory migration and then ends. The constructor's arity and
 * completion are accepted and dropped.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import java.io.File

/**
 * Start-up migration block that MyApplication launches on AppExecutors.scope, built as the compiled
 * lambda was: (arity, kind, completion). Kind 1 moves the chapter texts of the older store
 * filesDir/chapter_content_cache into the current one, filesDir/chapter_contents_v12.
 */
class MigrationManager(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    private val kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Any other kind does nothing.
        if (kind != 1) return
        // Without an app context, the migration is skipped silently.
        val context = AppContextHolder.context ?: return
        // The destination comes from ChapterCache.contentDir rather than a literal path, so it
        // always matches that store's location.
        ChapterCache.migrateDir(File(context.filesDir, "chapter_content_cache"), ChapterCache.contentDir(context))
    }
}
