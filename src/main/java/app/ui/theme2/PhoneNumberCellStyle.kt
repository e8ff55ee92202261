/*
 * Wraps the single text colour used by the phone number cell.
 */
package app.ui.theme2

import androidx.compose.ui.graphics.Color

data class PhoneNumberCellStyle(
    val textColor: Color
)
