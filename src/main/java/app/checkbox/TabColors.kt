/*
 * Holds the pair of colors a tab uses when selected and when unselected.
 */
package app.checkbox

import androidx.compose.ui.graphics.Color

data class TabColors(val selected: Color, val unselected: Color)
