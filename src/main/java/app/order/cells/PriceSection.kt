/*
 * Renders a priced line item: a leading label slot, a title with an optional description, and one
 * status line under them. PriceSection chooses whether that line is the delivery label, the
 * no-price message or the formatted price. Colors come from ThemeProvider, except for the price
 * and no-price lines, which take theirs from default style objects.
 */
package app.order.cells

import androidx.compose.runtime.Composable
import app.media.StringText
import app.media.SpacerHeight
import app.media.SpacerWidth
import app.resources2.ColorConstants
import app.resources2.ResourceIds
import app.ui.theme2.ThemeProvider
import app.ui.layout.FillBox
import app.core.formatCurrency
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun PriceSection(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    price: Double,
    currency: String,
    label: String? = null,
    labelColor: Int = ColorConstants.Badge,
    isDelivery: Boolean = false
) {
    // The row's padding and alpha come before then(modifier), so a caller's modifier is chained
    // after them and applies inside the 16dp inset. isDelivery dims the whole row, label and texts
    // included, to half opacity.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .alpha(if (isDelivery) 0.5f else 1.0f)
            .then(modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        LabelOrResourceText(url = label, iconRes = labelColor)
        SpacerWidth(12.dp)
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            StringText(
                text = title,
                style = ThemeProvider.currentTypography.body,
                color = ThemeProvider.currentColors.textPrimary,
                maxLines = 3,
            )
            // An empty description skips both its text and its 4dp spacer, so the gap between the
            // title and the status line is 8dp instead of 4dp plus 8dp.
            if (description.isNotEmpty()) {
                SpacerHeight(4.dp)
                StringText(
                    text = description,
                    style = ThemeProvider.currentTypography.caption,
                    color = ThemeProvider.currentColors.secondary,
                    maxLines = 3,
                )
            }
            SpacerHeight(8.dp)
            // isDelivery is checked first, so a delivery row shows the delivery label even when
            // price is 0.0. Only an exact 0.0 gives the no-price message. A value such as 0.001,
            // or a negative price, still goes through Price and formatCurrency.
            when {
                isDelivery -> DeliveryLabel()
                0.0 == price -> PriceUnavailableLabel()
                else -> Price(price, currency)

            }
        }
    }
    // FillBox is emitted after the Row in the caller's layout scope, not inside the Row.
    FillBox()
}

/**
 * Shows the localized no-price string on one line, in the text color of a FreeDeliveryStyle.
 */
@Composable
private fun PriceUnavailableLabel(
    style: FreeDeliveryStyle = defaultFreeDeliveryStyle()
) {
    StringText(
        text = stringResource(ResourceIds.PA_NO_PRICE_AVAILABLE),
        style = ThemeProvider.currentTypography.body,
        color = style.textColor,
        maxLines = 1,
    )
}

/**
 * Formats the amount with formatCurrency for the given currency and draws it on one line in the
 * style's regular price color.
 */
@Composable
fun Price(
    price: Double,
    currency: String,
    style: DeliveryPriceStyle = defaultDeliveryPriceStyle()
) {
    StringText(
        text = formatCurrency(price, currency),
        style = ThemeProvider.currentTypography.body,
        color = style.regularPriceColor,
        maxLines = 1,
    )
}

@Composable
fun DeliveryLabel() {
    StringText(
        text = stringResource(ResourceIds.PA_DELIVERY),
        style = ThemeProvider.currentTypography.body,
        color = ThemeProvider.currentColors.textPrimary,
        maxLines = 1,
    )
}
