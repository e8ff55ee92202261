/*
 * Holds the background, border and dot colors for a radio button's checked and unchecked states.
 */
package app.ui.button

import androidx.compose.ui.graphics.Color

data class RadioButtonColors(

    val checkedBackgroundColor: Color,
    val checkedBorderColor: Color,
    val uncheckedBackgroundColor: Color,
    val uncheckedBorderColor: Color,
    val dotColor: Color,
)
