/*
 * Picks the renderer for one color item from its style's selectionType, and passes url, the
 * selection flag, the click handler and the style through unchanged.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import app.cart.product.ColorItemStyle
import com.prirovan.app.presentation.common.ColorItemSelectionType

object StyledLink {
    @Composable
    internal fun renderLink(
        url: String,
        modifier: Boolean,
        onClick: () -> Unit,
        style: ColorItemStyle
    ) {
        // A TICK style goes to LabelWithIcon with its default shape. An UNDERSCORE style goes to
        // UrlLink.
        when (style.selectionType) {
            ColorItemSelectionType.UNDERSCORE -> {
                // UrlLink takes the same four arguments, in the same order as renderItem.
                UrlLink(
                    url,
                    modifier,
                    onClick,
                    style
                )
            }

            ColorItemSelectionType.TICK -> {
                // No shape is given here, so renderItem uses its default ShapeType.
                LabelWithIcon.renderItem(
                    url,
                    modifier,
                    onClick,
                    style
                )
            }
        }
    }
}
