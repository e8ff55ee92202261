package app.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme2.ThemeProvider

/** The size table's fixed name column: its width, the height of each cell and the text style. */
data class SizeTableStyle(val columnWidth: Dp, val cellHeight: Dp, val textStyle: TextStyle)

/** The size table's value columns; the first row (the header) takes [headerTextStyle]. */
data class SizeTableValueStyle(
    val columnWidth: Dp,
    val cellHeight: Dp,
    val textStyle: TextStyle,
    val headerTextStyle: TextStyle,
)

/** Name and value cells share one cell height, so the rows of both line up. */
object SizeTableDefaults {
    private val cellHeight = 48.dp

    @Composable
    @ReadOnlyComposable
    fun nameStyle(): SizeTableStyle = SizeTableStyle(120.dp, cellHeight, ThemeProvider.currentTypography.body)

    @Composable
    @ReadOnlyComposable
    fun valueStyle(): SizeTableValueStyle = SizeTableValueStyle(
        64.dp, cellHeight, ThemeProvider.currentTypography.body, ThemeProvider.currentTypography.bodyBold,
    )
}
