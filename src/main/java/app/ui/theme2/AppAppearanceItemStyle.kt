package app.ui.theme2

import E1.o0_2

/**
 * Private constructor: instances come only from inside this class.
 */
data class AppAppearanceItemStyle private constructor(
    val startIconColor: o0_2,
    val endIconColor: o0_2,
)
