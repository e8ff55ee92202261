/*
 * Holds the single text style used for a list item's text.
 */
package app.ui.theme2

import androidx.compose.ui.text.TextStyle

data class ListItemStyle(
    val textStyle: TextStyle,
)
