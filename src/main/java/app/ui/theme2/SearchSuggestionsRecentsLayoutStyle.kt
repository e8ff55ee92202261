package app.ui.theme2

import E1.o0_2
import Z1.L_2

/**
 * Private constructor; the header text style and both colors are required.
 */
data class SearchSuggestionsRecentsLayoutStyle private constructor(
    val headerTextStyle: L_2,
    val headerColor: o0_2,
    val buttonLinkColor: o0_2,
)
