package app.category

import androidx.compose.ui.graphics.Color

/**
 * Colours for the sort sheet rows. Only the trailing icon's colour is set here.
 */
data class ProductsSortMethodsStyle(
    val endIconColor: Color,
)
