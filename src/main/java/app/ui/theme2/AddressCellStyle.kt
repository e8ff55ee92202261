/*
 * Holds the tint color for the end icon of a cell.
 */
package app.ui.theme2

import androidx.compose.ui.graphics.Color

data class AddressCellStyle(
    val endIconTintColor: Color,
)
