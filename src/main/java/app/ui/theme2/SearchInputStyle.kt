/*
 * Holds icon tints and the cancel link style; unfocusedBorderColor stays null unless a caller
 * passes it.
 */
package app.ui.theme2

import androidx.compose.ui.graphics.Color
import app.ui.button.ButtonLinkStyle

data class SearchInputStyle(
    val searchIconTint: Color,
    val clearIconTint: Color,
    val cancelButtonLinkStyle: ButtonLinkStyle,
    val unfocusedBorderColor: Color? = null,
)
