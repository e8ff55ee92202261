package app.checkbox

import androidx.compose.runtime.Composable
import app.media.SwipeHiddenContentStyle
import app.resources.DrawableIds
import app.ui.theme2.ThemeProvider

/**
 * Kotlin form of ChipStyles.createChipStyle (compiler form in ChipStyles.java): the styles of the
 * swipe actions, in the same slots. The edit icon is the edit drawable (the Java form names a
 * colour there, which cannot be drawn as an icon).
 */
@Composable
fun createChipStyle(): SwipeContentStyles {
    val colors = ThemeProvider.currentColors
    val label = ThemeProvider.currentTypography.label
    return SwipeContentStyles(
        DrawableIds.edit,
        SwipeHiddenContentStyle(colors.background, colors.primary, colors.background, colors.background, label),
        // Inverse colours: the content colour as background, the background colour as content.
        SwipeHiddenContentStyle(colors.primary, colors.background, colors.primary, colors.primary, label),
        SwipeHiddenContentStyle(colors.primary, colors.disabled, colors.background, colors.primary, label),
        SwipeHiddenContentStyle(colors.background, colors.accent, colors.background, colors.background, label),
    )
}
