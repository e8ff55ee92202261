/*
 * Groups a radio button's sizes with separate color sets for active and inactive states.
 */
package app.ui.button

import androidx.compose.ui.unit.Dp

data class RadioButtonStyle(
    val buttonSize: Dp,
    val dotSize: Dp,
    val borderWidth: Dp,
    val activeColors: RadioButtonColors,
    val inactiveColors: RadioButtonColors
)
