/*
 * Renders an order's price breakdown as a column of label-and-price rows. orderPriceDetails picks
 * which rows appear from the order's source and discount. Each row goes through discountRow,
 * plainPriceRow or finalPriceRow, which differ only in colours and text style. All three delegate
 * to the private styledPriceLabelRow, which upper-cases the label and formats the value with the
 * order's currency. The title and value test tags pass through unchanged to the two texts of each
 * row.
 */
package app.checkbox

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.prirovan.core.data.CoreOrderDetails
import app.data.isStoreSource
import app.media.SpacerHeight
import app.media.StringText
import app.ui.util.formatPrice
import resources.R
import app.ui.theme2.ThemeProvider
import app.ui.theme2.accentColor
import app.ui.theme2.borderColor

/**
 * Price breakdown of an order: products and delivery price (and discount, if any)
 * unless the order comes from a store, followed by the final price.
 */
@Composable
fun orderPriceDetails(order: CoreOrderDetails) {
    Column(
        modifier = Modifier
            .background(ThemeProvider.currentColors.surface)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // For store-source orders this whole block is skipped, so only the final price row is
        // drawn.
        if (!order.source.isStoreSource) {
            plainPriceRow(
                text = stringResource(R.string.order_products_price),
                value = order.productsFinalPrice,
                currency = order.currency,
                titleTag = "productsPriceTitleLabel",
                valueTag = "productsPriceLabel",
            )
            SpacerHeight(4.dp)
            plainPriceRow(
                text = stringResource(R.string.str_delivery_price),
                value = order.shippingPrice,
                currency = order.currency,
                titleTag = "deliveryPriceTitleLabel",
                valueTag = "deliveryPriceLabel",
            )
            // The discount row and its leading spacer appear only when order.hasDiscount() is
            // true, so orders without a discount show two breakdown rows instead of three.
            if (order.hasDiscount()) {
                SpacerHeight(4.dp)
                // The discount is negated before formatting, so a discount of 5.0 reaches
                // formatPrice as -5.0 and reads as a deduction.
                discountRow(
                    text = stringResource(R.string.str_discount),
                    value = -order.discount,
                    currency = order.currency,
                    titleTag = "discountTitleLabel",
                    valueTag = "discountValueLabel",
                )
            }
            // This spacer sits inside the non-store branch, so store orders get no extra gap above
            // the final row.
            SpacerHeight(4.dp)
        }
        // The final value is order.summaryPrice as supplied by the order. It is not computed here
        // from the rows above, so it need not equal their on-screen sum.
        finalPriceRow(
            text = stringResource(R.string.str_final_price),
            value = order.summaryPrice,
            currency = order.currency,
            titleTag = "finalPriceTitleLabel",
            valueTag = "finalPriceLabel",
        )
    }
}

/** Row with the upper-cased label filling the free width, followed by the formatted price. */
@Composable
private fun styledPriceLabelRow(
    modifier: Modifier = Modifier,
    text: String,
    textColor: Color,
    valueColor: Color,
    value: Double,
    currency: String,
    textStyle: TextStyle,
    titleTag: String?,
    valueTag: String?,
) {
    // Each row adds 4dp of padding above and below, on top of the 4dp spacers between rows.
    Row(
        modifier = modifier.padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the label all width the price does not use, so the price sits at the
        // row's end at its natural width.
        StringText(
            text = text.uppercase(),
            style = textStyle,
            color = textColor,
            modifier = Modifier.weight(1f),
            testTag = titleTag,
        )
        StringText(
            text = formatPrice(value, currency),
            style = textStyle,
            color = valueColor,
            testTag = valueTag,
        )
    }
}

/**
 * Shows the label in the accent colour and the value in the normal text colour, using
 * priceTextStyle.
 */
@Composable
fun discountRow(
    modifier: Modifier = Modifier,
    text: String,
    value: Double,
    currency: String,
    titleTag: String?,
    valueTag: String?,
) = styledPriceLabelRow(
    modifier = modifier,
    text = text,
    textColor = accentColor,
    valueColor = ThemeProvider.currentColors.text,
    value = value,
    currency = currency,
    textStyle = ThemeProvider.currentExtras.priceTextStyle,
    titleTag = titleTag,
    valueTag = valueTag)

/**
 * Shows the label and the value in the secondary text colour, using priceTextStyle.
 */
@Composable
fun plainPriceRow(
    modifier: Modifier = Modifier,
    text: String,
    value: Double,
    currency: String,
    titleTag: String?,
    valueTag: String?,
) = styledPriceLabelRow(
    modifier = modifier,
    text = text,
    textColor = ThemeProvider.currentColors.secondaryText,
    valueColor = ThemeProvider.currentColors.secondaryText,
    value = value,
    currency = currency,
    textStyle = ThemeProvider.currentExtras.priceTextStyle,
    titleTag = titleTag,
    valueTag = valueTag)

/**
 * Uses priceLabelStyle instead of priceTextStyle, setting the total apart from the breakdown rows.
 */
@Composable
fun finalPriceRow(
    modifier: Modifier = Modifier,
    text: String,
    value: Double,
    currency: String,
    titleTag: String?,
    valueTag: String?,
) {
    // borderColor is read once and used for both the label and the value, so they always share one
    // colour.
    val color = borderColor
    styledPriceLabelRow(
        modifier = modifier,
        text = text,
        textColor = color,
        valueColor = color,
        value = value,
        currency = currency,
        textStyle = ThemeProvider.currentExtras.priceLabelStyle,
        titleTag = titleTag,
        valueTag = valueTag)
}
