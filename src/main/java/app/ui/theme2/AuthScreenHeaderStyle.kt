package app.ui.theme2

import androidx.compose.ui.unit.Dp

/**
 * Height and width share one type.
 */
data class AuthScreenHeaderStyle(
    val height: Dp,
    val width: Dp,
)
