/*
 * Holds the text style and color for a carousel header.
 */
package app.checkbox

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class ProductsCarouselStyle(
    val headerStyle: TextStyle,
    val headerColor: Color,
)
