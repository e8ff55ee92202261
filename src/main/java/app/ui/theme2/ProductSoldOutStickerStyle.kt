/*
 * Pairs one text style with one text color for a sold-out sticker.
 */
package app.ui.theme2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class ProductSoldOutStickerStyle(
        val textStyle: TextStyle,
        val textColor: Color
)
