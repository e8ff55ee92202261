package app.ui.theme2

import androidx.compose.ui.graphics.Color

/**
 * Private constructor: instances come only from inside this class.
 */
data class AppAppearanceItemStyle private constructor(
    val startIconColor: Color,
    val endIconColor: Color,
)
