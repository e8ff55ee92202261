/*
 * Draws one cart product row: a fixed-size image on the left and, on the right, a details block
 * stacked above a price and quantity block. CartProductItem works out the text colors from stock,
 * then picks one of two bottom layouts by style.isVerticalBottomContainer. Stock controls several
 * parts at once. When it is null or at most 0, the image is half transparent, the text uses the
 * unavailable color, a sold-out label shows, and the quantity picker and the low-stock indicator
 * are hidden. The callbacks are handed down to the private composables that use them.
 */
package app.cart.product

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.cart.coupon.QuantityDialog
import app.data.CoreCartLowStock
import app.data.containsCartProduct
import app.media.LottieFromUrl
import app.media.ResourceIconWithLabel
import app.media.StringText
import app.media.VerticalSpacer
import app.media.priceSection
import app.resources2.R
import app.ui.theme2.AppTheme
import app.ui.theme2.CartProductItemStyle
import app.ui.theme2.IndicatorStyle
import app.ui.theme2.progressStrokeCap
import app.ui.util.parseColorOr
import app.ui.util.withOptionalTestTag
import com.prirovan.app.common.design.composables.HistoricPrice
import com.prirovan.app.common.design.composables.ProductSticker
import com.prirovan.app.common.design.composables.SoldOutLabel
import com.prirovan.core.data.CoreCartProduct

/**
 * Puts the quantity picker on the left and a right-aligned price column on the right. SpaceBetween
 * pushes the two apart, and bottom alignment lines up their lower edges.
 */
@Composable
private fun priceAndQuantityRow(
    modifier: Modifier,
    product: CoreCartProduct,
    couponText: String?,
    couponTextStyle: TextStyle,
    priceColor: Color,
    isEnabled: Boolean,
    onQuantityClick: (() -> Unit)?,
    updateProductQuantity: (Int) -> Unit,
    onMoreQuantitySelected: () -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Bottom
    ) {
        // Null or non-positive stock gives no picker; the price column still renders.
        product.stock?.let { stock ->
            if (stock > 0) {
                // The positional arguments match the call in styledPriceAndQuantityRow, so change
                // both together. Passing null for onQuantityClick hides the picker even when the
                // product is in stock.
                onQuantityClick?.let { quantityClick ->
                    QuantityDialog(
                        true,
                        product.quantity,
                        { updateProductQuantity(it) },
                        11,
                        true,
                        stringResource(R.string.quantity),
                        stringResource(R.string.qty_),
                        "productQuantityDropdownButton",
                        onMoreQuantitySelected,
                        quantityClick
                    )
                }
            }
        }

        // weight(1f) gives this column all the width the picker leaves free, so with no picker it
        // fills the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.End,
        ) {
            // The coupon line needs both a price before the discount and a coupon text. For
            // example, preFinalPrice 50, finalPrice 40 and couponText "save10" show the coupon
            // string with "SAVE10"; when preFinalPrice is null nothing shows.
            product.preFinalPrice?.let {
                couponText?.let { text ->
                    couponCode(
                        code = text.uppercase(),
                        style = couponTextStyle
                    )
                }
            }
            // app.media's priceSection takes the price before the discount first (the final one when
            // there is none); it has no unit price.
            priceSection(
                regularPrice = product.preFinalPrice ?: product.finalPrice,
                finalPrice = product.finalPrice,
                currency = product.currency,
                finalPriceStyle = AppTheme.typography.priceLarge,
                regularPriceStyle = AppTheme.typography.priceSmall,
                finalPriceColor = priceColor,
                regularPriceColor = AppTheme.colors.textSecondary,
                discountedPriceColor = AppTheme.colors.discount,
            )
            // The third argument is true only when the item is enabled and there is a price before
            // the discount.
            HistoricPrice(
                product.currency,
                product.historicPrices?.historicPrice,
                isEnabled && product.preFinalPrice != null,
            )
        }
    }
}

/**
 * Shows the name (up to two lines), size and color, then an optional low-stock indicator, sticker
 * and sold-out label. A settings button sits on the right when its callback is given.
 */
@Composable
private fun productDetails(
    modifier: Modifier,
    product: CoreCartProduct,
    priceColor: Color,
    sizeColor: Color,
    style: CartProductItemStyle,
    campaign: CoreCartLowStock?,
    onSettingsClick: (() -> Unit)? = null,
) {
    Row(modifier = modifier) {
        // weight(1f) lets the text column shrink so the optional 40dp settings button always keeps
        // its room.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(top = 12.dp)
        ) {
            StringText(
                text = product.name,
                style = AppTheme.typography.productName,
                color = priceColor,
                maxLines = 2,
                testTag = "productNameLabel"
            )
            VerticalSpacer(8.dp)
            StringText(
                text = stringResource(R.string.size_, product.size),
                style = style.detailsTextStyle,
                color = sizeColor,
                maxLines = 1,
                testTag = "productSizeLabel"
            )
            VerticalSpacer(4.dp)
            StringText(
                text = stringResource(R.string.color_, product.color.name),
                style = style.detailsTextStyle,
                color = sizeColor,
                maxLines = 1,
                testTag = "productColorLabel"
            )

            // A local copy of stock allows the smart cast from Int? after the null checks below.
            val stock = product.stock
            // The indicator needs all of these: the product is in the campaign, stock is present
            // and positive, and a campaign exists.
            if (product.containsCartProduct(campaign) && stock != null && stock > 0 && campaign != null) {
                val coreCampaign = campaign.campaign
                // Products in the campaign's control group get no indicator at all.
                if (!coreCampaign.isControlGroup) {
                    // With no options there is nothing to show, so the block renders nothing.
                    campaign.options?.let { config ->
                        when (val labelStyle = style.lowStockIndicatorVariant) {
                            // The Progress variant uses the parsed text color for both the bar and
                            // the text.
                            IndicatorStyle.Progress -> priceLabel(
                                config.text,
                                parseColorOr(config.textColor),
                                parseColorOr(config.textColor)
                            )
                            is IndicatorStyle.Label -> {
                                // Only the badge gets this 6dp gap, because priceLabel brings its
                                // own 8dp top padding.
                                Spacer(modifier = Modifier.height(6.dp))
                                discountBadge(
                                    config.text,
                                    labelStyle
                                )
                            }
                        }
                    }
                }
            }

            product.sticker?.let { sticker ->
                VerticalSpacer(8.dp)
                ProductSticker(sticker = sticker)
            }
            // This is the exact opposite of the in-stock checks that gate the picker and the
            // indicator, so a product shows either those or the sold-out label.
            if (stock == null || stock <= 0) {
                VerticalSpacer(8.dp)
                SoldOutLabel()
            }
        }

        // Without a callback no button is drawn and the text column takes the full width.
        onSettingsClick?.let {
            IconButton(
                onClick = it,
                modifier = Modifier
                    .size(40.dp)
                    .withOptionalTestTag("settingsButton")
            ) {
                ResourceIconWithLabel(
                    iconRes = R.drawable.ic_more_vertical,
                    tint = style.moreIconTint
                )
            }
        }
    }
}

/**
 * Stacks everything right-aligned in one column: coupon, price, historic price, then the quantity
 * picker below them. The final price uses style.finalPriceTextStyle instead of the theme's large
 * price style.
 */
@Composable
private fun styledPriceAndQuantityRow(
    modifier: Modifier,
    product: CoreCartProduct,
    couponText: String?,
    couponTextStyle: TextStyle,
    priceColor: Color,
    isEnabled: Boolean,
    onQuantityClick: (() -> Unit)?,
    updateProductQuantity: (Int) -> Unit,
    onMoreQuantitySelected: () -> Unit,
    style: CartProductItemStyle
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.End
    ) {
        product.preFinalPrice?.let {
            couponText?.let { text ->
                couponCode(
                    code = text.uppercase(),
                    style = couponTextStyle,
                )
            }
        }
        // The price before the discount falls back to the final price when there is none.
        priceSection(
            regularPrice = product.preFinalPrice ?: product.finalPrice,
            finalPrice = product.finalPrice,
            currency = product.currency,
            finalPriceStyle = style.finalPriceTextStyle,
            regularPriceStyle = AppTheme.typography.priceSmall,
            finalPriceColor = priceColor,
            regularPriceColor = AppTheme.colors.textSecondary,
            discountedPriceColor = AppTheme.colors.discount,
        )

        HistoricPrice(
            product.currency,
            product.historicPrices?.historicPrice,
            isEnabled && product.preFinalPrice != null,
        )

        val stock = product.stock
        // Same gate as priceAndQuantityRow: stock must be present and positive and onQuantityClick
        // non-null. The style's spacing goes in only when the picker is shown.
        if (stock != null && onQuantityClick != null && stock > 0) {
            VerticalSpacer(style.numberPickerInputTopSpacing)
            QuantityDialog(
                true,
                product.quantity,
                { updateProductQuantity(it) },
                11,
                true,
                stringResource(R.string.quantity),
                stringResource(R.string.qty_),
                "productQuantityDropdownButton",
                onMoreQuantitySelected,
                onQuantityClick,
            )
        }
    }
}

/**
 * Always takes 126 by 168dp. An unavailable product is drawn at half opacity.
 */
@Composable
private fun productImage(
    url: String?,
    isAvailable: Boolean
) {
    LottieFromUrl(
        url = url,
        modifier = Modifier
            .size(width = 126.dp, height = 168.dp)
            .alpha(if (isAvailable) 1f else 0.5f),
        testTag = "productImage",
        backgroundColor = AppTheme.colors.textSecondary
    )
}

@Composable
private fun couponCode(code: String, style: TextStyle) {
    // Ends up above the price because the column that holds it is arranged to the bottom and
    // aligned to the end.
    Text(
        text = stringResource(R.string.coupon_, code),
        modifier = Modifier.padding(bottom = 4.dp),
        color = AppTheme.colors.accent,
        textAlign = TextAlign.End,
        style = style
    )
}

/**
 * Caption text with a thin progress bar under it, fixed at 0.33f. The same caption style is used
 * to measure the bar's width, so the text and the bar stay the same width.
 */
@Composable
private fun priceLabel(
    text: String,
    indicatorColor: Color,
    textColor: Color
) {
    Column {
        StringText(
            text = text,
            style = AppTheme.typography.caption,
            modifier = Modifier.padding(top = 8.dp, bottom = 4.dp),
            color = textColor
        )
        // The indicator is as wide as the label text above it.
        LinearProgressIndicator(
            progress = 0.33f,
            modifier = Modifier
                .height(2.dp)
                .width(textWidth(text, AppTheme.typography.caption)),
            color = indicatorColor,
            trackColor = AppTheme.colors.divider,
            strokeCap = progressStrokeCap
        )
    }
}

/**
 * Measures the text's width in pixels for the given style, then turns it into dp with the current
 * density. For example, 210px at density 3 gives 70dp.
 */
@Composable
private fun textWidth(text: String, style: TextStyle): Dp {
    val width = rememberTextMeasurer().measure(text, style).size.width
    return with(LocalDensity.current) { width.toDp() }
}

/**
 * Background comes before padding in the modifier chain, so the colored shape also covers the 8 by
 * 4dp padding around the text.
 */
@Composable
private fun discountBadge(text: String, style: IndicatorStyle.Label) {
    StringText(
        text = text,
        style = style.textStyle,
        modifier = Modifier
            .background(style.backgroundColor, style.shape)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        color = style.textColor
    )
}

/**
 * Public entry point for one cart line. onQuantityClick defaults to an empty non-null lambda, so
 * in-stock products show the picker unless the caller passes null. onProductClick and
 * onSettingsClick default to null, which leaves out the click handler and the settings button.
 */
@Composable
fun CartProductItem(
    product: CoreCartProduct,
    style: CartProductItemStyle,
    onProductClick: ((CoreCartProduct) -> Unit)? = null,
    onSettingsClick: (() -> Unit)? = null,
    updateProductQuantity: (Int) -> Unit = {},
    onMoreQuantitySelected: () -> Unit = {},
    onQuantityClick: (() -> Unit)? = {},
    isEnabled: Boolean = false,
    campaign: CoreCartLowStock? = null,
    couponText: String?,
) {
    // The elvis check already treats null as 0, so stock that is null, 0 or negative gives the
    // unavailable color.
    val priceColor = if (product.stock == null || (product.stock ?: 0) <= 0)
        style.detailsUnavailableTextColor else AppTheme.colors.textPrimary

    val sizeColor = if (product.stock == null || (product.stock ?: 0) <= 0)
        style.detailsUnavailableTextColor else AppTheme.colors.textSecondary

    // IntrinsicSize.Min makes the row as tall as its tallest child's minimum intrinsic height.
    // That gives the weighted bottom block a bounded height to fill. The click modifier is added
    // only when onProductClick is set; otherwise the empty Modifier adds nothing.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .background(AppTheme.colors.background)
            .then(
                onProductClick?.let { onClick -> Modifier.clickable { onClick(product) } } ?: Modifier
            )
    ) {
        // An empty photo list passes a null url.
        productImage(
            url = product.photos.firstOrNull(),
            isAvailable = (product.stock ?: 0) > 0
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp)
        ) {
            productDetails(
                modifier = Modifier.fillMaxWidth(),
                product = product,
                priceColor = priceColor,
                sizeColor = sizeColor,
                style = style,
                campaign = campaign,
                onSettingsClick = onSettingsClick
            )
            // The style decides the gap between the details and the price block.
            VerticalSpacer(style.verticalLayoutBottomPadding)

            // Picks the vertical stacked layout or the side-by-side picker and price row.
            if (style.isVerticalBottomContainer) {
                // weight(1f) fills the height left below the details, so the bottom arrangement
                // pins prices to the bottom edge; the style sets the bottom padding.
                styledPriceAndQuantityRow(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .padding(
                            end = 16.dp,
                            bottom = style.topAndBottomDetailsSpacing
                        ),
                    product = product,
                    couponText = couponText,
                    couponTextStyle = style.detailsTextStyle,
                    priceColor = priceColor,
                    isEnabled = isEnabled,
                    onQuantityClick = onQuantityClick,
                    updateProductQuantity = updateProductQuantity,
                    onMoreQuantitySelected = onMoreQuantitySelected,
                    style = style
                )
            } else {
                // The side-by-side layout uses a fixed 12dp bottom padding, not the style value.
                priceAndQuantityRow(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .padding(end = 16.dp, bottom = 12.dp),
                    product = product,
                    couponText = couponText,
                    couponTextStyle = style.detailsTextStyle,
                    priceColor = priceColor,
                    isEnabled = isEnabled,
                    onQuantityClick = onQuantityClick,
                    updateProductQuantity = updateProductQuantity,
                    onMoreQuantitySelected = onMoreQuantitySelected
                )
            }
        }
    }
}
