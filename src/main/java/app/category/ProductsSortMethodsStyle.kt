/*
 * Holds the sort sheet's styling. The factory fills the end icon color from the theme's primary
 * text color.
 */
package app.category

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import app.ui.theme2.ThemeProvider

data class ProductsSortMethodsStyle(
    val endIconColor: Color,
)

@Composable
@ReadOnlyComposable
fun productsSortMethodsStyle(): ProductsSortMethodsStyle = ProductsSortMethodsStyle(ThemeProvider.currentColors.textPrimary)
