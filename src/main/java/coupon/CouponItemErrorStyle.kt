/*
 * Holds the shape, text style and colours for a coupon item's error state and its button; only
 * this module can build or copy one.
 */
package coupon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle

@ConsistentCopyVisibility
public data class CouponItemErrorStyle
internal constructor(
    val shape: Shape,
    val textStyle: TextStyle,
    val textColor: Color,
    val background: Color,
    val buttonBackground: Color,
    val buttonBorder: Color,
    val buttonContent: Color,
)
