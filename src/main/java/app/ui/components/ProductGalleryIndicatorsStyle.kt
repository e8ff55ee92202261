/*
 * Bundles the indicator bar height and the shape used for the bar and strip.
 */
package app.ui.components

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

data class ProductGalleryIndicatorsStyle(
    val indicatorHeight: Dp,
    val indicatorShape: Shape
)
