package common

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * A category's own colour: this hex string in the light theme, [dark] in the dark theme; a missing
 * or unparsable value gives [default].
 */
@Composable
fun String?.colorFrom(dark: String?, default: Color): Color {
    val hex = if (isSystemInDarkTheme()) dark else this
    return hex?.let { runCatching { Color(android.graphics.Color.parseColor(it)) }.getOrNull() } ?: default
}
