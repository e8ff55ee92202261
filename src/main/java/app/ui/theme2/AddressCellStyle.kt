package app.ui.theme2

import androidx.compose.ui.graphics.Color

/**
 * Private constructor: only code inside this class creates instances.
 */
data class AddressCellStyle private constructor(
    val endIconTintColor: Color,
)
