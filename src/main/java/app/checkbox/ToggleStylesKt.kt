package app.checkbox

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.R
import app.ui.theme2.DropdownMiniStyle
import app.ui.theme2.ThemeProvider

/**
 * Kotlin form of ToggleStyles.createToggleStyle (compiler form in ToggleStyles.java): the look of
 * ActionButton, a small dropdown with an arrow on its right. The arrow is the down-arrow drawable
 * (the Java form names a colour there, which cannot be drawn as an icon).
 */
@Composable
fun createToggleStyle(): DropdownMiniStyle {
    val colors = ThemeProvider.currentColors
    return DropdownMiniStyle(R.drawable.ic_arrow_down, colors.secondary, colors.border, colors.surface, RoundedCornerShape(4.dp))
}
