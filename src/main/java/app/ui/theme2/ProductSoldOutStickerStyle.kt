package app.ui.theme2

import androidx.compose.ui.graphics.Color
import Z1.L_2

/**
 * There are no defaults, so every sticker style supplies both text style and color.
 */
data class ProductSoldOutStickerStyle(
        val textStyle: L_2,
        val textColor: Color
)
