package app.ui.theme2

import m2.h_2

/**
 * Height and width share one type, and construction stays inside this class.
 */
data class AuthScreenHeaderStyle private constructor(
    val height: h_2,
    val width: h_2,
)
