/*
 * Builds a new product gallery indicator style on each call, from 2 dp and 4 dp rounded corners.
 */
package app.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object DimensionStyles {
    fun defaultDimensions(): ProductGalleryIndicatorsStyle =
        ProductGalleryIndicatorsStyle(2.dp, RoundedCornerShape(4.dp))
}
