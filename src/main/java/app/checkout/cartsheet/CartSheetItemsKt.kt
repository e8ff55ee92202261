/*
 * Renders one cart product as a Compose row: a thumbnail from the first photo, then a box with the
 * text details at the top and a price column pinned to its bottom end. drawCartProduct is the
 * public entry point. It turns the item status into a label through toStatusString, passes the
 * name, size, color and label to drawProductDetails, and works out a unit final price for
 * VerticalPrices. All colors and text styles come from ThemeProvider and headlineStyle.
 */
package app.checkout.cartsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.formatCurrency
import app.media.LottieFromUrl
import app.media.SpacerHeight as Spacing
import app.media.StringText
import app.resources2.ResourceIds
import app.ui.theme2.ProductBaseInfoStyle
import app.ui.theme2.ThemeProvider
import app.ui.theme2.headlineStyle
import app.ui.util.clickableWithIndication
import com.prirovan.app.presentation.checkout.gallery.CartProductsSheetItemStatus
import com.prirovan.core.data.CoreCartProduct

/**
 * Declared on BoxScope so the column can align itself to the bottom end of the Box in
 * drawCartProduct. The top row holds the quantity prefix and the regular price. The second line is
 * the unit final price.
 */
@Composable
private fun BoxScope.VerticalPrices(
    unitFinalPrice: Double,
    finalPrice: Double,
    unitDiscount: Double?,
    unitRegularPrice: Double?,
    currency: String,
    quantity: Int,
    style: ProductBaseInfoStyle = headlineStyle,
) {
    Column(
        modifier = Modifier.align(Alignment.BottomEnd),
        horizontalAlignment = Alignment.End
    ) {
        val regularPriceText = unitRegularPrice?.let { formatCurrency(it, currency) } ?: ""
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The "3 x " prefix appears only when more than one piece is in the cart.
            if (quantity > 1) {
                StringText(
                    text = "$quantity x ",
                    style = style.unitPriceTextStyle,
                    color = ThemeProvider.currentColors.secondary
                )
            }
            // The regular price is shown for several pieces or when it differs from the discount price
            if (quantity > 1 || unitDiscount != unitRegularPrice) {
                // For quantity 3 with discount equal to regular price, the row reads "3 x" plus
                // the regular price in the unit style. For quantity 1 with discount 8 and regular
                // 10, it shows the regular price in the final price style.
                StringText(
                    text = regularPriceText,
                    style = if (unitDiscount != unitRegularPrice) style.finalPriceTextStyle else style.unitPriceTextStyle,
                    color = ThemeProvider.currentColors.secondary
                )
            }
        }
        Spacing(4.dp)
        val priceText = formatCurrency(unitFinalPrice, currency)
        // Exact Double comparison. For quantity 1 at 10.0 with finalPrice 10.0, the price uses
        // primary. For quantity 2 at 10.0 with finalPrice 20.0, it uses accent.
        val promoColor = if (unitFinalPrice == finalPrice) {
            ThemeProvider.currentColors.primary
        } else {
            ThemeProvider.currentColors.accent
        }
        StringText(
            text = priceText,
            style = style.unitPromoPriceTextStyle,
            color = promoColor
        )
    }
}

/**
 * Without onClick the row gets no click handling or indication.
 */
@Composable
fun drawCartProduct(
    product: CoreCartProduct,
    status: CartProductsSheetItemStatus,
    onClick: (() -> Unit)? = null
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .let {
                if (onClick != null) {
                    it.clickableWithIndication(onClick)
                } else it
            }
    ) {
        // A product with no photos shows the background alone.
        LottieFromUrl(
            url = product.photos.firstOrNull(),
            modifier = Modifier
                .size(75.dp, 100.dp)
                .let {
                    // A disabled status dims only the thumbnail to half opacity. The text and
                    // prices keep full opacity.
                    if (!status.enabled) {
                        it.alpha(0.5f)
                    } else it
                },
            backgroundColor = ThemeProvider.currentColors.secondary
        )
        // The minimum height of 100dp matches the thumbnail height, so the bottom-aligned prices
        // sit level with the thumbnail's bottom edge. The details and prices share this Box and
        // can overlap.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 100.dp)
                .padding(start = 12.dp, end = 16.dp)
        ) {
            drawProductDetails(
                name = product.name,
                size = product.size,
                color = product.color.name,
                status = status.toStatusString()
            )
            // When the product has no unitFinalPrice, the total is split evenly: finalPrice 30.0
            // with quantity 3 gives 10.0.
            VerticalPrices(
                unitFinalPrice = product.unitFinalPrice ?: (product.finalPrice / product.quantity),
                finalPrice = product.finalPrice,
                unitDiscount = product.unitDiscount,
                unitRegularPrice = product.unitRegularPrice,
                currency = product.currency,
                quantity = product.quantity
            )
        }
    }
}

/**
 * Stacks the name (at most two lines), the size and color lines, and an optional status badge.
 * Size and color are placed into format string resources.
 */
@Composable
private fun drawProductDetails(
    modifier: Modifier = Modifier,
    name: String,
    size: String,
    color: String,
    status: String?,
    style: ProductBaseInfoStyle = headlineStyle
) {
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        StringText(
            text = name,
            style = ThemeProvider.currentTypography.headline,
            color = ThemeProvider.currentColors.primary,
            maxLines = 2,
        )
        Spacing(8.dp)
        StringText(
            text = stringResource(ResourceIds.size, size),
            style = style.detailsTextStyle,
            color = ThemeProvider.currentColors.secondary,
            maxLines = 1,
        )
        Spacing(4.dp)
        StringText(
            text = stringResource(ResourceIds.color, color),
            style = style.detailsTextStyle,
            color = ThemeProvider.currentColors.secondary,
            maxLines = 1,
        )
        // The badge appears only for statuses that map to a label, so AVAILABLE items show none.
        if (status != null) {
            Spacing(8.dp)
            StringText(
                text = status,
                style = style.statusTextStyle,
                modifier = Modifier
                    .background(ThemeProvider.currentColors.surface)
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                color = style.statusTextColor
            )
        }
    }
}

/**
 * Must be composable because stringResource reads resources from the composition. AVAILABLE maps
 * to null, which drawProductDetails reads as no badge.
 */
@Composable
private fun CartProductsSheetItemStatus.toStatusString(): String? {
    return when (this) {
        CartProductsSheetItemStatus.RETURNED -> stringResource(ResourceIds.returned)
        CartProductsSheetItemStatus.PARTIALLY_RETURNED -> stringResource(ResourceIds.partially_returned)
        CartProductsSheetItemStatus.UNAVAILABLE -> stringResource(ResourceIds.unavailable)
        CartProductsSheetItemStatus.AVAILABLE -> null
    }
}
