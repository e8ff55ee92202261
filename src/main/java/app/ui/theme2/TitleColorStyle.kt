/*
 * Holds a single Compose TextStyle, compared and copied as a data-class value.
 */
package app.ui.theme2

import androidx.compose.ui.text.TextStyle

data class TitleColorStyle(
    val textStyle: TextStyle,
)
