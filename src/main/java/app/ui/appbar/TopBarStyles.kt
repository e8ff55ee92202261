package app.ui.appbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.ui.theme2.ThemeProvider

/** The title style TopBar uses when it shows no navigation icon. */
data class TopBarStyle(
    val titleStyle: TextStyle,
)

/** Without a navigation icon the title stands first in the bar and takes the page title style. */
@Composable
fun topBarStyle(): TopBarStyle = TopBarStyle(titleStyle = ThemeProvider.currentTypography.pageTitle)

/** The icon at the start of ActionButton's bar: 24dp, in the primary text colour. */
@Composable
fun actionBarStyle(): ToolbarStartStyle = ToolbarStartStyle(
    logoWidth = 24.dp,
    logoHeight = 24.dp,
    logoColor = ThemeProvider.currentColors.textPrimary,
)
