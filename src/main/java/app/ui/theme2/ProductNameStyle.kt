package app.ui.theme2

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle

/**
 * skuStyle is an SpanStyle while productNameStyle is TextStyle, so they aren't interchangeable.
 */
data class ProductNameStyle(
  val productNameStyle: TextStyle,
  val skuStyle: SpanStyle
)
