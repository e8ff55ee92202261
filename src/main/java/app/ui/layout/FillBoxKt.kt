package app.ui.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme2.ThemeProvider

/**
 * A full-width box strokeWidth high, filled with color (the theme's fill colour unless given).
 */
@Composable
fun FillBox(
    color: Color = ThemeProvider.currentColors.fillColor,
    strokeWidth: Dp = 1.dp,
) {
    Box(Modifier.fillMaxWidth().height(strokeWidth).background(color))
}
