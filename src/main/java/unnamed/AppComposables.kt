/*
 * One lambda value that composes AppScaffold each time it is invoked.
 */
package unnamed

import androidx.compose.runtime.Composable

/** The content AppTheme puts under its MaterialTheme: the app scaffold. */
object AppComposables {
    val content: @Composable () -> Unit = { AppScaffold() }
}
