package app.ui.theme2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * Private constructor; the header text style and both colors are required.
 */
data class SearchSuggestionsRecentsLayoutStyle private constructor(
    val headerTextStyle: TextStyle,
    val headerColor: Color,
    val buttonLinkColor: Color,
)
