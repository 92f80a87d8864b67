/*
 * Wraps the shared AppComposables.content in a light Material 3 theme with amber primary, charcoal
 * secondary, and white background and surface.
 */
package unnamed

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun AppTheme() {
    val amber = Color(0xFFE9B91F)
    val charcoal = Color(0xFF2F3437)
    MaterialTheme(
        colorScheme = lightColorScheme(
            primary = amber,
            secondary = charcoal,
            background = Color.White,
            surface = Color.White
        ),
        content = AppComposables.content
    )
}
