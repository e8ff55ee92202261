/*
 * Renders one product color choice as a link built from the color's photo; a tap calls
 * onColorChange with the option and current details only when the option points at another
 * product.
 */
package app.product.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.cart.product.ColorItemStyle
import app.ui.components.StyledLink.renderLink
import com.prirovan.core.data.CoreProductColorOption
import com.prirovan.core.data.CoreProductDetails

internal class ColorOptionItem(
    private val option: CoreProductColorOption,
    private val details: CoreProductDetails,
    private val style: ColorItemStyle,
    private val onColorChange: (CoreProductColorOption, CoreProductDetails) -> Unit
) {

    @Composable
    fun LazyItemScope.renderItem() {
        renderLink(
            url = option.color.photo,
            modifier = option.productId == details.id,
            onClick = {
                onColorSelected(
                    product = details,
                    color = option,
                    onColorChange = onColorChange
                )
            },
            style = style
        )
    }

    private fun onColorSelected(
        product: CoreProductDetails,
        color: CoreProductColorOption,
        onColorChange: (CoreProductColorOption, CoreProductDetails) -> Unit
    ) {
        // Re-tapping the color already shown returns without a callback.
        if (product.id != color.productId) {
            onColorChange(color, product)
        }
    }
}
