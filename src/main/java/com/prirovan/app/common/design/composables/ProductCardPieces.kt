package com.prirovan.app.common.design.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.resources2.R
import app.ui.theme2.ThemeProvider
import app.media.priceSection
import app.ui.util.formatPrice
import app.ui.util.parseColorOr
import app.ui.util.withOptionalTestTag
import coil.compose.AsyncImage
import com.prirovan.core.data.CoreProduct
import com.prirovan.core.data.CoreProductHistoricPrices
import com.prirovan.core.data.CoreProductSticker

/*
 * The small pieces a product card is built of (wishlist card, cart row): the first photo, the
 * name, the stickers, the prices and the sold-out label; the photo pager of the shop's card.
 */

/** The product's photo at [position] of its photos (the first when out of range), 2:3, cropped. */
@Composable
fun ProductItemGallery(
    product: CoreProduct,
    position: Int,
    isPagerEnabled: Boolean,
    onImageLoaded: ((Int) -> Unit)?,
    modifier: Modifier = Modifier,
) {
    AsyncImage(
        model = product.photos.getOrNull(position) ?: product.photos.firstOrNull(),
        contentDescription = product.name,
        contentScale = ContentScale.Crop,
        modifier = modifier.fillMaxWidth().aspectRatio(2f / 3f).background(ThemeProvider.currentColors.photoBackground)
            .withOptionalTestTag("productImage"),
        onSuccess = { onImageLoaded?.invoke(position) },
    )
}

/** The product name in up to two lines; an inactive (unavailable) product's name is greyed. */
@Composable
fun ProductNameLabel(name: String, isActive: Boolean = true, modifier: Modifier = Modifier) {
    Text(
        text = name,
        style = ThemeProvider.currentTypography.body,
        color = if (isActive) ThemeProvider.currentColors.textPrimary else ThemeProvider.currentColors.textSecondary,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis,
        modifier = modifier.withOptionalTestTag("productNameLabel"),
    )
}

/** The product's sticker: its text on its colour. */
@Composable
fun ProductSticker(sticker: CoreProductSticker, modifier: Modifier = Modifier) {
    Text(
        text = sticker.htmlText,
        style = ThemeProvider.currentTypography.caption,
        color = ThemeProvider.currentColors.white,
        modifier = modifier.background(parseColorOr(sticker.color, ThemeProvider.currentColors.primary))
            .padding(horizontal = 4.dp, vertical = 2.dp).withOptionalTestTag("productSticker"),
    )
}

/** The discount sticker of the historic prices, when they have one. */
@Composable
fun DiscountStickerSection(modifier: Modifier = Modifier, historicPrices: CoreProductHistoricPrices?) {
    val sticker = historicPrices?.discountSticker ?: return
    Text(
        text = sticker.text,
        style = ThemeProvider.currentTypography.caption,
        color = parseColorOr(sticker.color, ThemeProvider.currentColors.white),
        modifier = modifier.background(parseColorOr(sticker.backgroundColor, ThemeProvider.currentColors.discount))
            .padding(horizontal = 4.dp, vertical = 2.dp).withOptionalTestTag("discountSticker"),
    )
}

/** The lowest earlier price, struck through, when there is one and [showOldPrice] holds. */
@Composable
fun HistoricPrice(currencyCode: String, oldPrice: Double?, showOldPrice: Boolean, modifier: Modifier = Modifier) {
    if (!showOldPrice || oldPrice == null) return
    Text(
        text = formatPrice(oldPrice, currencyCode),
        style = ThemeProvider.currentTypography.caption,
        color = ThemeProvider.currentColors.textSecondary,
        textDecoration = TextDecoration.LineThrough,
        modifier = modifier.withOptionalTestTag("historicPriceLabel"),
    )
}

/** The "sold out" label of an unavailable product. */
@Composable
fun SoldOutLabel(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(R.string.unavailable),
        style = ThemeProvider.currentTypography.caption,
        color = ThemeProvider.currentColors.textSecondary,
        modifier = modifier.withOptionalTestTag("soldOutLabel"),
    )
}

/**
 * The product's photos in a pager, starting at [imageIndex]; swiped only when [scrollEnabled]. A tap calls
 * [onImageClick]; [onImageChange] gets the product's code and the page shown.
 */
@Composable
fun ProductImagePager(
    product: CoreProduct,
    imageIndex: Int,
    scrollEnabled: Boolean,
    onImageClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    onImageChange: ((String, Int) -> Unit)? = null,
) {
    val pagerState = rememberPagerState(initialPage = imageIndex) { product.photos.size.coerceAtLeast(1) }
    LaunchedEffect(pagerState.currentPage) { onImageChange?.invoke(product.code, pagerState.currentPage) }
    HorizontalPager(pagerState, userScrollEnabled = scrollEnabled) { page ->
        ProductItemGallery(product, page, scrollEnabled, null, onImageClick?.let { modifier.clickable(onClick = it) } ?: modifier)
    }
}

/** The final [price]; when [showFullPrice] holds and it differs, the struck-through [regularPrice] before it. */
@Composable
fun ProductPrice(price: Double, regularPrice: Double, currency: String, showFullPrice: Boolean, modifier: Modifier = Modifier) =
    priceSection(
        regularPrice = regularPrice,
        finalPrice = price,
        currency = currency,
        modifier = modifier,
        finalPriceStyle = ThemeProvider.currentTypography.priceSmall,
        regularPriceStyle = ThemeProvider.currentTypography.priceSmall,
        finalPriceColor = ThemeProvider.currentColors.textPrimary,
        regularPriceColor = ThemeProvider.currentColors.textSecondary,
        discountedPriceColor = ThemeProvider.currentColors.sale,
        showDiscount = showFullPrice,
    )
