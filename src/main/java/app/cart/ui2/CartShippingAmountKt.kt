/*
 * Renders the cart's shipping banner from a shipping state. None and Loading render nothing. Free
 * shows a fixed free-shipping text. Paid formats the free-shipping threshold and the remaining
 * amount with formatAmount and the cart amount's currency, then puts both into a string resource.
 * Both visible banners go through CartBannerText with the same font size and tag, and differ only
 * in text and colour.
 */
package app.cart.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.core.formatAmount
import app.resources2.ColorConstants
import app.resources2.ResourceIds
import app.ui.theme2.ThemeProvider
import cart.CartShippingAmount
import cart.CartShippingState

@Composable
internal fun CartShippingAmount(cartShippingAmountState: CartShippingState) {
    when (val state = cartShippingAmountState) {
        // None and Loading deliberately emit no UI, so no banner appears until a Free or Paid
        // state arrives.
        CartShippingState.None -> {
        }

        CartShippingState.Free -> {
            FreeShippingBanner()
        }

        is CartShippingState.Paid -> {
            // Both amounts come from the same CartShippingAmount and share its currency, so the
            // label never mixes currencies.
            val amountLeft = state.cartShippingAmount.formatAmountLeft()
            val amountFrom = state.cartShippingAmount.formatAmountFrom()

            FreeShippingBannerLabel(amountLeft, amountFrom)
        }

        CartShippingState.Loading -> {
        }
    }
}

private fun CartShippingAmount.formatAmountFrom(): String {
    return formatAmount(freeShippingAmountFrom, currency)
}

private fun CartShippingAmount.formatAmountLeft(): String {
    return formatAmount(freeShippingAmountLeft, currency)
}

@Composable
private fun FreeShippingBanner() {
    // The free banner takes its colour from the current theme's primary text colour, while the
    // paid label takes it from a style.
    CartBannerText(
        stringResource(ResourceIds.freeShippingBanner),
        ThemeProvider.currentColors.primaryText,
        ColorConstants.labelFontSize,
        "freeShippingBannerLabel"
    )
}

/**
 * Callers may pass a style, and by default freeShippingBannerLabelStyle() supplies the text
 * colour.
 */
@Composable
private fun FreeShippingBannerLabel(
    freeShippingAmountLeft: String,
    freeShippingAmountFrom: String,
    color: CartWhiteLabelPaidShippingStyle = freeShippingBannerLabelStyle()
) {
    // The resource gets the threshold first and the remaining amount second, the reverse of this
    // function's parameter order.
    CartBannerText(
        stringResource(
            ResourceIds.freeShippingAmountLabel,
            freeShippingAmountFrom,
            freeShippingAmountLeft
        ),
        color.color,
        ColorConstants.labelFontSize,
        "freeShippingBannerLabel"
    )
}
