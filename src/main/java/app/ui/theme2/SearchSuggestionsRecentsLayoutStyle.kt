package app.ui.theme2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * The header text style and both colors are required.
 */
data class SearchSuggestionsRecentsLayoutStyle(
    val headerTextStyle: TextStyle,
    val headerColor: Color,
    val buttonLinkColor: Color,
)
