package app.ui.theme2

import app.html.CustomFonts

/** The fonts a text is set in. */
data class FontsStyle(
    val fonts: CustomFonts,
)
