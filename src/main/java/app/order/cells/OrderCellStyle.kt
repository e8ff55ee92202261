package app.order.cells

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.prirovan.app.common.design.cells.DateFormat

/**
 * Spacing and arrow settings for OrderTeaserCell only; the compact cell hardcodes its values.
 */
data class OrderCellStyle(
    val arrowRes: Int,
    val arrowColor: Color,
    val bottomPadding: Dp,
    val dateFormat: DateFormat,
    val orderStatusTopPadding: Dp
)
