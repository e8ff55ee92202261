package uikit

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The height of a product image in a two-column grid [gridWidth] wide (columns 1dp apart, each card
 * padded 8dp on both sides), so the image keeps the card's 2:3 ratio.
 */
fun calculateItemHeight(gridWidth: Dp): Dp = ((gridWidth - 1.dp) / 2 - 16.dp) * 1.5f
