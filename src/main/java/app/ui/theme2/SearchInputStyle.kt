package app.ui.theme2

import E1.o0_2
import app.ui.button.ButtonLinkStyle

/**
 * unfocusedBorderColor alone may be null, and it defaults to null.
 */
data class SearchInputStyle private constructor(
    val searchIconTint: o0_2,
    val clearIconTint: o0_2,
    val cancelButtonLinkStyle: ButtonLinkStyle,
    val unfocusedBorderColor: o0_2? = null,
)
