package feedback

import Z1.L_2
import k2.j_2
import m2.h_2

/**
 * Header alignment, text style and paddings for the orders sheet.
 */
data class OrdersSheetStyle(
    val headerAlignment: j_2,
    val headerTextStyle: L_2,
    val indicatorBottomPadding: h_2,
    val headerBottomPadding: h_2,
    val headerHorizontalPadding: h_2,
    val contentHorizontalPadding: h_2
)
