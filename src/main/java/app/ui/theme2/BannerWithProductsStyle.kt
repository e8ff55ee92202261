/*
 * Bundles content and link text styles, content color, and an end icon value that may be null.
 */
package app.ui.theme2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class BannerWithProductsStyle(
    val contentStyle: TextStyle,
    val contentColor: Color,
    val buttonLinkTextStyle: TextStyle,
    val buttonLinkIconEnd: Int?,
)
