package app.order.cells

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme2.ThemeProvider
import com.prirovan.app.R
import com.prirovan.app.common.design.cells.DateFormat

/**
 * Appearance of ReturnCell: the end icon resource and its tint, and the date format for createdAt.
 */
data class ReturnCellStyle(
    val endIcon: Int,
    val endIconColor: Color,
    val dateFormat: DateFormat
)

object ReturnCellStyleDefaults {
    /** The return cell's look: a right arrow in the icon colour, the short date format. */
    @Composable
    fun style(): ReturnCellStyle = ReturnCellStyle(
        endIcon = R.drawable.ic_arrow_right,
        endIconColor = ThemeProvider.currentColors.iconColor,
        dateFormat = DateFormat.SHORT
    )
}
