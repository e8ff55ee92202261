/*
 * Holds the border, shape, size, padding and selection settings for a colour swatch, plus a
 * composable default filled from the current theme. The default reads ThemeProvider colours, so it
 * can only be called during composition, and callers pass the resulting style down to the drawing
 * code.
 */
package app.cart.product

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme2.ThemeProvider
import com.prirovan.app.presentation.common.ColorItemSelectionType

/**
 * As a data class it gets value equality and copy(), so a variant can be made by copying the
 * default; selectionBorderColor stays null unless a caller sets it.
 */
internal data class ColorItemStyle(
    val borderWidth: Dp,
    val borderColor: Color,
    val shape: Shape,
    val size: Dp,
    val paddingHorizontal: Dp,
    val selectionType: ColorItemSelectionType,
    val selectionBorderColor: Color? = null
)

/** The product page's colour swatches: 24 dp squares outlined in the theme's border colour, ticked when chosen. */
@Composable
internal fun defaultColorItemStyle(): ColorItemStyle = ColorItemStyle(
    borderWidth = 1.dp,
    borderColor = ThemeProvider.currentColors.border,
    shape = RectangleShape,
    size = 24.dp,
    paddingHorizontal = 8.dp,
    selectionType = ColorItemSelectionType.TICK,
)
