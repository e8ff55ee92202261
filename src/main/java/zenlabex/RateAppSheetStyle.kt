package zenlabex

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The header and the content each get their own bottom padding.
 */
data class RateAppSheetStyle(
    val headerStyle: TextStyle,
    val headerBottomPadding: Dp,
    val contentBottomPadding: Dp,
)

/**
 * The sheet's default style (the Kotlin form of ThemeDefaults.defaultConfig): the theme's title
 * style, 32dp under the header and 24dp under the content.
 */
@androidx.compose.runtime.Composable
fun defaultRateAppSheetStyle(): RateAppSheetStyle =
    RateAppSheetStyle(app.ui.theme2.ThemeProvider.currentExtras.titleStyle, 32.dp, 24.dp)
