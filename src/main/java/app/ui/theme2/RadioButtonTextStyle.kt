package app.ui.theme2

import E1.o0_2

/**
 * Holds only a text color. copy() derives variants with another color.
 */
data class RadioButtonTextStyle(val textColor: o0_2)
