/*
 * Wraps one Color in its own type, keeping it apart from bare Color parameters.
 */
package app.ui.theme2

import androidx.compose.ui.graphics.Color

data class RadioButtonTextStyle(val textColor: Color)
