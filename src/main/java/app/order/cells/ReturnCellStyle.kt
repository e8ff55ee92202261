package app.order.cells

import androidx.compose.ui.graphics.Color
import com.prirovan.app.common.design.cells.DateFormat

/**
 * Appearance of ReturnCell: the end icon resource and its tint, and the date format for createdAt.
 */
data class ReturnCellStyle(
    val endIcon: Int,
    val endIconColor: Color,
    val dateFormat: DateFormat
)
