/*
 * Groups the sheet header's alignment and text style with the indicator, header and content
 * paddings.
 */
package feedback

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp

data class OrdersSheetStyle(
    val headerAlignment: TextAlign,
    val headerTextStyle: TextStyle,
    val indicatorBottomPadding: Dp,
    val headerBottomPadding: Dp,
    val headerHorizontalPadding: Dp,
    val contentHorizontalPadding: Dp
)
