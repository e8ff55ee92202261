/*
 * colorCategory and colorColorType share type Color, so positional arguments could be silently
 * swapped.
 */
package app.ui.theme2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class ProductVariantStyle(
        val textStyle: TextStyle,
        val colorCategory: Color,
        val colorColorType: Color,
        val textSeparator: String,
        val isUppercase: Boolean
)
