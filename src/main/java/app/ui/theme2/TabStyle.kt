package app.ui.theme2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * A tab-like row's text style and the colour of its disabled text.
 */
data class TabStyle(val textStyle: TextStyle, val disabledColor: Color)

@Composable
@ReadOnlyComposable
fun tabStyle(): TabStyle = TabStyle(ThemeProvider.currentTypography.body, ThemeProvider.currentColors.disabled)

/**
 * The body text style of the current theme.
 */
@Composable
@ReadOnlyComposable
fun bodyTextColor(): TextStyle = ThemeProvider.currentTypography.body
