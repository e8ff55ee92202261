package app.ui.theme2

import E1.o0_2
import m2.h_2

/**
 * backgroundColor and iconTint share one type, so name arguments to avoid swapping them.
 */
data class RateAppButtonStyle(
        val backgroundColor: o0_2,
        val iconTint: o0_2,
        val size: h_2
)
