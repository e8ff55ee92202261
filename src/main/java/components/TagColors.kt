package components

import androidx.compose.ui.graphics.Color

/** Colours of one category tab: its text and its background. */
data class TagColors(val text: Color, val background: Color)
