/*
 * Holds the inner paddings and the background colour that CartNote passes to its banner.
 */
package app.cart.ui2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class CartBannerNoteStyle internal constructor(

    val verticalInnerPadding: Dp,

    val horizontalInnerPadding: Dp,

    val backgroundColor: Color,

)
