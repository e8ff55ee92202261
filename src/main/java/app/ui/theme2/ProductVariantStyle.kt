package app.ui.theme2

import E1.o0_2
import Z1.L_2

/**
 * colorCategory and colorColorType share one type, so pass them by name.
 */
data class ProductVariantStyle(
        val textStyle: L_2,
        val colorCategory: o0_2,
        val colorColorType: o0_2,
        val textSeparator: String,
        val isUppercase: Boolean
)
