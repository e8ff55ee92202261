package app.pdp.sizes

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.ui.theme2.ThemeProvider

/**
 * Each subtype needs its own branch in ProductSizeItem, which has no else fallback.
 */
sealed interface SizeButtonStyle {
    /**
     * Size shown in a badged pill; [lowStockBackground] is the track color of the low-stock indicator.
     */
    data class Inline(
        val textStyle: TextStyle,
        val lowStockBackground: Color,
    ) : SizeButtonStyle

    /**
     * Size shown in a pill with a separate icon slot.
     */
    data class Upper(
        val textStyle: TextStyle,
    ) : SizeButtonStyle
}

/** The size pills' default: the size in a badged pill, its low-stock bar on the theme's progress track. */
@Composable
fun defaultStyle(): SizeButtonStyle =
    SizeButtonStyle.Inline(ThemeProvider.currentTextStyles.body, ThemeProvider.currentColors.progressTrack)
