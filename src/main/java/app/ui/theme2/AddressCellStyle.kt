package app.ui.theme2

import E1.o0_2

/**
 * Private constructor: only code inside this class creates instances.
 */
data class AddressCellStyle private constructor(
    val endIconTintColor: o0_2,
)
