/*
 * Draws one price row of an order, with a label or resource text on the left. To its right, a
 * column stacks the title, an optional description and a price line. PriceSection picks the price
 * line: the delivery label, a no-price notice or the formatted Price. Delivery rows are drawn at
 * half opacity. Price and DeliveryLabel are public and can be used on their own, while
 * PriceUnavailableLabel is private to this row.
 */
package app.order.cells

import androidx.compose.runtime.Composable
import app.media.PlatformText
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
    Row(
        Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .alpha(if (isDelivery) 0.5f else 1.0f)
            .then(modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        LabelOrResourceText(label = label, labelColor = labelColor)
        SpacerWidth(12.dp)
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PlatformText(
                text = title,
                textStyle = ThemeProvider.currentTypography().body(),
                color = ThemeProvider.currentColors().failed(),
                maxLines = 3,
            )
            // An empty description skips both its text and its 4 dp spacer, so the price line then
            // sits only 8 dp below the title.
            if (description.isNotEmpty()) {
                SpacerHeight(4.dp)
                PlatformText(
                    text = description,
                    textStyle = ThemeProvider.currentTypography().caption(),
                    color = ThemeProvider.currentColors().secondary(),
                    maxLines = 3,
                )
            }
            SpacerHeight(8.dp)
            // Branch order matters: a delivery row shows the delivery label even when its price is
            // 0.0. Otherwise a price of exactly 0.0 shows the unavailable notice rather than a
            // formatted zero.
            when {
                isDelivery -> DeliveryLabel()
                0.0 == price -> PriceUnavailableLabel()
                else -> Price(price, currency)

            }
        }
    }
    // FillBox is emitted after the Row, not inside it, so it becomes a sibling in whatever layout
    // calls PriceSection.
    FillBox()
}

/**
 * Its text colour comes from the FreeDeliveryStyle default, not from DeliveryPriceStyle.
 */
@Composable
private fun PriceUnavailableLabel(
    style: FreeDeliveryStyle = defaultFreeDeliveryStyle()
) {
    PlatformText(
        text = stringResource(ResourceIds.PA_NO_PRICE_AVAILABLE),
        textStyle = ThemeProvider.currentTypography().body(),
        color = style.textColor,
        maxLines = 1,
    )
}

@Composable
fun Price(
    price: Double,
    currency: String,
    style: DeliveryPriceStyle = defaultDeliveryPriceStyle()
) {
    // The shown text is the price formatted with the given currency, kept to a single line.
    PlatformText(
        text = price.formatCurrency(currency),
        textStyle = ThemeProvider.currentTypography().body(),
        color = style.regularPriceColor,
        maxLines = 1,
    )
}

@Composable
fun DeliveryLabel() {
    PlatformText(
        text = stringResource(ResourceIds.PA_DELIVERY),
        textStyle = ThemeProvider.currentTypography().body(),
        color = ThemeProvider.currentColors().failed(),
        maxLines = 1,
    )
}
