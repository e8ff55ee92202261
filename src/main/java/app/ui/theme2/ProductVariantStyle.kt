package app.ui.theme2

import androidx.compose.ui.graphics.Color
import Z1.L_2

/**
 * colorCategory and colorColorType share one type, so pass them by name.
 */
data class ProductVariantStyle(
        val textStyle: L_2,
        val colorCategory: Color,
        val colorColorType: Color,
        val textSeparator: String,
        val isUppercase: Boolean
)
