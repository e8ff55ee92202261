package app.ui.theme2

import androidx.compose.ui.unit.Dp

/**
 * Height and width share one type, and construction stays inside this class.
 */
data class AuthScreenHeaderStyle private constructor(
    val height: Dp,
    val width: Dp,
)
