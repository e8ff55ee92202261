/*
 * Groups the border, shape, size, horizontal padding and selection settings for drawing a color
 * item, where the selection border color is optional.
 */
package app.cart.product

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import com.prirovan.app.presentation.common.ColorItemSelectionType

internal data class ColorItemStyle(
    val borderWidth: Dp,
    val borderColor: Color,
    val shape: Shape,
    val size: Dp,
    val paddingHorizontal: Dp,
    val selectionType: ColorItemSelectionType,
    val selectionBorderColor: Color? = null
)
