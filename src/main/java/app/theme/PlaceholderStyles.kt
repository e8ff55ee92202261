package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.presentation.utils.PlaceholderStyle
import app.ui.theme2.ThemeProvider

/** Placeholders are drawn in the theme's placeholder colour. */
@Composable
@ReadOnlyComposable
fun placeholderStyle(): PlaceholderStyle = PlaceholderStyle(ThemeProvider.currentColors.placeholder)
