/*
 * Holds background, hint, text and button colors for the default, complete, alert and info states,
 * plus one shape used for the whole box.
 */
package app.ui.theme2

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.Color

data class BoxWithButtonStyle(
    val defaultBackgroundColor: Color,
    val completeBackgroundColor: Color,
    val alertBackgroundColor: Color,
    val infoBackgroundColor: Color,
    val defaultHintColor: Color,
    val infoHintColor: Color,
    val completeTextColor: Color,
    val alertTextColor: Color,
    val alertButtonContentColor: Color,
    val alertButtonBorderColor: Color,
    val alertFilledButtonColor: Color,
    val alertFilledButtonContentColor: Color,
    val shape: Shape,
)
