package app.ui.theme2

import androidx.compose.ui.graphics.Color
import Z1.L_2

/**
 * Private constructor; the header text style and both colors are required.
 */
data class SearchSuggestionsRecentsLayoutStyle private constructor(
    val headerTextStyle: L_2,
    val headerColor: Color,
    val buttonLinkColor: Color,
)
