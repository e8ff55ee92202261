package app.order.cells

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme2.ThemeProvider
import com.prirovan.app.R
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

/** The teaser cell's look: a right arrow in the icon colour, the short date format. */
@Composable
fun defaultOrderCellStyle(): OrderCellStyle = OrderCellStyle(
    arrowRes = R.drawable.ic_arrow_right,
    arrowColor = ThemeProvider.currentColors.iconColor,
    bottomPadding = 16.dp,
    dateFormat = DateFormat.SHORT,
    orderStatusTopPadding = 8.dp
)
