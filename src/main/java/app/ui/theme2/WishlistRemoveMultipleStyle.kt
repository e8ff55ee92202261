/*
 * Groups the text style, ButtonType and horizontal padding for a wishlist remove-multiple control.
 */
package app.ui.theme2

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.wishlist.ButtonType

data class WishlistRemoveMultipleStyle(
    val textStyle: TextStyle,
    val buttonType: ButtonType,
    val horizontalPadding: Dp
)
