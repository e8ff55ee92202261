/*
 * Renders one product tile as a column that calls onItemClick when tapped. The top Box holds an
 * image area with the discount sticker section and an optional wishlist button drawn over it.
 * Below it, a details column shows color swatches, the name, current and historic prices, and an
 * optional sticker. The showImages and imageIndex parameters choose one of three image renderings.
 * Swatch count, sizes, paddings and text styles come from the style argument.
 */
package product.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.prirovan.app.common.design.composables.DiscountStickerSection
import com.prirovan.app.common.design.composables.HistoricPrice
import com.prirovan.app.common.design.composables.ProductImagePager
import com.prirovan.app.common.design.composables.ProductItemGallery
import com.prirovan.app.common.design.composables.ProductNameLabel
import com.prirovan.app.common.design.composables.ProductPrice
import com.prirovan.app.common.design.composables.ProductSticker
import com.prirovan.app.common.design.composables.WishlistButton
import com.prirovan.core.data.CoreShopProduct
import components.AppText
import app.media.HorizontalSpacer
import app.media.VerticalSpacer
import app.ui.util.safeClickable
import swatch.ColorSwatch
import app.ui.theme2.AppTheme
import theme.badgesAlignment

/**
 * A null onWishlistClick hides the wishlist button. A null imageIndex switches from the scrollable
 * pager to a static gallery. showFullPrice is passed to both price composables.
 */
@Composable
fun ProductCard(
    product: CoreShopProduct,
    onItemClick: () -> Unit,
    onWishlistClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    detailsModifier: Modifier = Modifier,
    imageModifier: Modifier = Modifier,
    imageScrollEnabled: Boolean = false,
    onImageClick: (() -> Unit)? = null,
    imageIndex: Int? = null,
    onImageChange: ((String, Int) -> Unit)? = null,
    showFullPrice: Boolean,
    showImages: Boolean = true,
    style: ProductCardStyle = productCardStyle(),
) {
    Column(modifier = modifier.safeClickable(onItemClick)) {
        Box {
            // With images on and an index given, the pager gets the caller's index, scroll flag
            // and callbacks. With images on and no index, the gallery is fixed at index 0 with
            // scrolling off and no click handler.
            if (showImages && imageIndex != null) {
                ProductImagePager(product, imageIndex, imageScrollEnabled, onImageClick, imageModifier, onImageChange)
            } else if (showImages) {
                ProductItemGallery(product, 0, false, null, imageModifier)
            } else {
                // Empty box keeps the image space when images are hidden
                Box(imageModifier)
            }
            // Declared after the image inside the same Box, so it is layered above it. Its corner
            // comes from badgesAlignment().
            DiscountStickerSection(Modifier.padding(4.dp).align(badgesAlignment()), product.historicPrices)
            if (onWishlistClick != null) {
                WishlistButton(
                    Modifier.align(Alignment.TopEnd).padding(style.wishlistPadding),
                    product.id,
                    onClick = onWishlistClick,
                )
            }
        }
        Column(modifier = detailsModifier) {
            VerticalSpacer(8.dp)
            if (product.colorOptions.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .height(16.dp)
                        .background(AppTheme.colors.backgroundSecondary),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Example: with maxVisibleColors 4 and 6 options, four swatches are drawn and
                    // then "+2". When images are hidden, each swatch becomes an 8dp empty box so
                    // the row keeps its spacing.
                    for (option in product.colorOptions.take(style.maxVisibleColors)) {
                        if (showImages) {
                            ColorSwatch(option.color.photo, style.swatchSize)
                        } else {
                            Box(Modifier.size(8.dp))
                        }
                        HorizontalSpacer(4.dp)
                    }
                    if (product.colorOptions.size > style.maxVisibleColors) {
                        AppText(
                            text = "+${product.colorOptions.size - style.maxVisibleColors}",
                            style = style.moreColorsTextStyle,
                            color = style.moreColorsColor,
                        )
                        HorizontalSpacer(4.dp)
                    }
                }
            }
            VerticalSpacer(4.dp)
            ProductNameLabel(product.name, true)
            VerticalSpacer(4.dp)
            // The same showFullPrice flag also controls whether HistoricPrice shows the old price.
            ProductPrice(product.discount, product.price, product.currency, showFullPrice)
            HistoricPrice(product.currency, product.historicPrices?.historicPrice, showOldPrice = showFullPrice)
            // Copied to a local so the null check smart-casts it to a non-null value for
            // ProductSticker.
            val sticker = product.sticker
            if (sticker != null) {
                VerticalSpacer(8.dp)
                ProductSticker(sticker)
            }
            VerticalSpacer(8.dp)
        }
    }
}
