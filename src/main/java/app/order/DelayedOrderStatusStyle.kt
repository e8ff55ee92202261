/*
 * Pairs a Compose text style with a background color.
 */
package app.order

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class DelayedOrderStatusStyle(val textStyle: TextStyle,
                              val backgroundColor: Color)
