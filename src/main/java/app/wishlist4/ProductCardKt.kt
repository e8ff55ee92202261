/*
 * Draws one wishlist product tile in two variants: a selectable item with a checkbox over a
 * darkened image, and a card with an overlaid add-to-cart or notify button and a three-dots menu.
 * Both variants are built from the same private helpers for the image, the title with an optional
 * color line, and the price block, so a change to a helper affects both. Product availability dims
 * the image and name, picks the cart or notify button, and adds a sold-out label. The enabled flag
 * halves alpha, and every tappable button goes through actionButton, which shows a loader in place
 * of its icon while loading.
 */
package app.wishlist4

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.checkbox.LoaderStyle
import app.checkbox.StyledLoader
import app.ui.components2.Checkbox
import app.design.R
import app.media.priceSection
import app.media.ResourceIconWithLabel
import app.media.SpacerHeight
import app.media.StringText
import app.ui.util.withOptionalTestTag
import app.ui.theme2.toolbarStyle
import app.ui.theme2.ThemeProvider
import app.ui.theme2.WishlistProductActionButtonStyle
import com.prirovan.app.common.design.composables.DiscountStickerSection
import com.prirovan.app.common.design.composables.HistoricPrice
import com.prirovan.app.common.design.composables.ProductItemGallery
import com.prirovan.app.common.design.composables.ProductNameLabel
import com.prirovan.app.common.design.composables.ProductSticker
import com.prirovan.app.common.design.composables.SoldOutLabel
import com.prirovan.core.data.CoreProductColor
import com.prirovan.core.data.CoreWishlistProduct

@Composable
fun ProductItem(
    modifier: Modifier = Modifier,
    imageModifier: Modifier,
    product: CoreWishlistProduct,
    position: Int,
    enabled: Boolean,
    isSelected: Boolean,
    showPriceInfo: Boolean,
    widgetConfig: WidgetConfig = WidgetConfigMapper.getWidgetConfig(),
    onItemClick: (CoreWishlistProduct) -> Unit
) {
    val baseModifier = modifier
    // The click handler is outermost and the caller's modifier comes after it, so any padding the
    // caller passes stays inside the tappable area. Here taps are ignored entirely when enabled is
    // false.
    val computedModifier = Modifier.clickable(
        enabled = enabled,
        onClick = { onItemClick(product) }
    ).then(baseModifier)

    Column(
        modifier = computedModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box {
            // The 40% black overlay covers both the image and the discount sticker on every
            // composition, whatever the selection state. The checkbox is a sibling outside the
            // mask, so it is drawn undimmed on top.
            WishlistBlackMask {
                productImage(
                    modifier = imageModifier,
                    product = product,
                    position = position
                )
                DiscountStickerSection(
                    modifier = Modifier
                        .padding(4.dp)
                        .align(widgetConfig.stickerAlignment),
                    product.historicPrices
                )
            }
            // With a null onCheckedChange the checkbox handles no input of its own and only
            // reflects isSelected; toggling happens through the column's click, which passes the
            // product to onItemClick.
            Checkbox(
                checked = isSelected,
                onCheckedChange = null,
                modifier = Modifier
                    .padding(top = 8.dp, end = 8.dp)
                    .align(Alignment.TopEnd).let { if (enabled) it.alpha(1f) else it.alpha(0.5f) },
                testTag = "productCheckbox"
            )
        }
        // BoxWithConstraints exposes the available width so the title can be sized to leave a
        // fixed 48dp free at the end. For example, a 180dp-wide tile gives the title 132dp, and
        // its 8dp start padding falls inside that width.
        BoxWithConstraints(
            modifier = Modifier.fillMaxWidth()
        ) {
            productTitle(
                modifier = Modifier
                    .width(maxWidth - 48.dp)
                    .padding(start = 8.dp, top = 12.dp),
                product = product
            )
        }
        SpacerHeight(6.dp)
        productPriceInfo(
            modifier = Modifier.padding(start = 8.dp, end = 8.dp),
            product = product,
            showDiscount = showPriceInfo
        )
        SpacerHeight(12.dp)
    }
}

@Composable
fun ProductCard(
    modifier: Modifier = Modifier,
    imageModifier: Modifier,
    product: CoreWishlistProduct,
    position: Int,
    enabled: Boolean,
    selectedId: Long?,
    showPriceInfo: Boolean,
    widgetConfig: WidgetConfig = WidgetConfigMapper.getWidgetConfig(),
    onItemClick: (CoreWishlistProduct) -> Unit,
    onDotsMenuClick: (CoreWishlistProduct) -> Unit,
    onAddToCartClick: (CoreWishlistProduct) -> Unit,
    onSubscribeClick: (CoreWishlistProduct) -> Unit
) {
    val baseModifier = modifier
    // Unlike ProductItem, this click is not gated on enabled, so a disabled card still calls
    // onItemClick and is only drawn at half alpha. Because this alpha wraps the whole column, a
    // disabled action button inside ends up at 0.5 × 0.5 = 0.25 visible opacity.
    val computedModifier = Modifier.clickable(
        onClick = { onItemClick(product) }
    ).let { if (enabled) it.alpha(1f) else it.alpha(0.5f) }.then(baseModifier)

    // Contenuto principale
    Column(
        modifier = computedModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Immagine + sticker + pulsante in overlay (con eventuale spinner)
        Box {
            // Children of the Box are drawn in order, so the sticker sits on top of the image and
            // the cart or notify button on top of both. The button receives enabled as isAdded and
            // shows a loader only when selectedId is non-null and equals this product's id.
            productImage(
                modifier = imageModifier,
                product = product,
                position = position
            )
            DiscountStickerSection(
                modifier = Modifier
                    .padding(4.dp)
                    .align(widgetConfig.stickerAlignment),
                product.historicPrices
            )

            // Bottone Add to Cart / Notify
            cartOrNotifyButton(
                modifier = Modifier.align(Alignment.BottomEnd),
                product = product,
                isAdded = enabled,
                isSubscribed = selectedId != null && selectedId == product.id,
                onAddToCartClick = onAddToCartClick,
                onSubscribeClick = onSubscribeClick
            )
        }

        // Riga testo + menu 3 puntini
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // weight with fill = false lets a long title shrink so the 40dp dots button keeps its
            // space, without stretching a short title; SpaceBetween pushes the button to the row's
            // end.
            productTitle(
                modifier = Modifier
                    .weight(1f, fill = false)
                    .padding(start = 8.dp, top = 12.dp, end = 8.dp),
                product = product
            )
            // The menu button follows the card's enabled flag, so on a disabled card it is not
            // tappable even though the card itself still is.
            dotsMenuButton(
                isEnabled = enabled,
                onDotsMenuClick = { onDotsMenuClick(product) }
            )
        }

        SpacerHeight(6.dp)

        // Prezzo
        productPriceInfo(
            modifier = Modifier.padding(start = 8.dp, end = 8.dp),
            product = product,
            showDiscount = showPriceInfo
        )

        SpacerHeight(12.dp)
    }
}


@Composable
private fun productImage(
    modifier: Modifier = Modifier,
    product: CoreWishlistProduct,
    position: Int
) {
    val baseModifier = modifier
    // Unavailable products get their gallery drawn at half alpha; the alpha is applied outside the
    // caller's modifier, so it fades everything that modifier adds as well.
    val computedModifier = Modifier.alpha(
        alpha = if (product.isAvailable) 1f else 0.5f
    ).then(baseModifier)

    ProductItemGallery(
        product,
        position,
        false,
        null,
        computedModifier
    )
}

@Composable
private fun productTitle(
    modifier: Modifier = Modifier,
    product: CoreWishlistProduct,
) {
    val baseModifier = modifier
    val computedModifier = baseModifier

    Column(modifier = computedModifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The name label is told whether the product is available, matching the dimming applied to
        // the image.
        ProductNameLabel(product.name, isActive = product.isAvailable)
        // The color line and its 2dp gap appear only when the product has a color.
        product.color?.let {
            SpacerHeight(2.dp)
            colorLabel(it)
        }
    }

}

@Composable
private fun cartOrNotifyButton(
    modifier: Modifier = Modifier,
    product: CoreWishlistProduct,
    isAdded: Boolean,
    isSubscribed: Boolean,
    onAddToCartClick: (CoreWishlistProduct) -> Unit,
    onSubscribeClick: (CoreWishlistProduct) -> Unit,
    style: WishlistProductActionButtonStyle = toolbarStyle,
) {
    val baseModifier = modifier
    val computedModifier = baseModifier

    // Available products get the theme's cart icon and call onAddToCartClick; unavailable ones use
    // the notify colors and icon from the style and call onSubscribeClick. Both branches share the
    // shape and the same enabled and loading flags.
    if (product.isAvailable) {
        actionButton(
            modifier = computedModifier,
            backgroundColor = style.backgroundColor,
            iconTintColor = style.iconTint,
            icon = R.drawable.ic_add_to_cart,
            tag = "productAddToCartButton",
            isEnabled = isAdded,
            isLoading = isSubscribed,
            shape = style.backgroundShape,
        ) { onAddToCartClick(product) }
    } else {
        actionButton(
            modifier = computedModifier,
            backgroundColor = style.unavailableBackgroundColor,
            iconTintColor = style.unavailableIconTint,
            icon = style.notifyIcon,
            tag = "productNotifyButton",
            isEnabled = isAdded,
            isLoading = isSubscribed,
            shape = style.backgroundShape,
        ) { onSubscribeClick(product) }
    }
}


@Composable
private fun WishlistBlackMask(
    content: @Composable BoxScope.() -> Unit
) {
    // The mask color is read from the theme during composition, and the rectangle is drawn after
    // drawContent so it lies over the content rather than under it.
    val maskColor = ThemeProvider.currentColors.black
    Box(
        modifier = Modifier.drawWithContent {
            drawContent()
            drawRect(color = maskColor, alpha = 0.4f)
        }
    ) {
        content()
    }
}


@Composable
private fun dotsMenuButton(
    modifier: Modifier = Modifier,
    isEnabled: Boolean,
    onDotsMenuClick: () -> Unit
) {
    val baseModifier = modifier
    val computedModifier = baseModifier

    // Colors come from the theme rather than the button style, the shape falls back to
    // RectangleShape, and the button never shows a loader.
    actionButton(
        modifier = computedModifier,
        backgroundColor = ThemeProvider.currentColors.background,
        iconTintColor = ThemeProvider.currentColors.textPrimary,
        icon = R.drawable.ic_dots_menu,
        isEnabled = isEnabled,
        isLoading = false,
        tag = "settingsButton",
        onClick = onDotsMenuClick,
    )
}

@Composable
private fun colorLabel(
    color: CoreProductColor
) {
    StringText(
        text = stringResource(R.string.wishlist_product_color, color.name),
        style = ThemeProvider.currentTypography.caption,
        color = ThemeProvider.currentColors.textSecondary,
        maxLines = 1,
        testTag = "productColorLabel"
    )
}

/**
 * The four flag combinations work like this: enabled and idle is tappable at full alpha; enabled
 * and loading is not tappable, at full alpha with a spinner; disabled and idle is not tappable, at
 * 0.5 alpha; disabled and loading is not tappable, at full alpha with a spinner. The alpha comes
 * after background in the chain, so only what is drawn inside it (the icon or loader) fades, not
 * the background shape. The caller's modifier is appended last and so sits inside the 40dp tagged
 * box.
 */
@Composable
private fun actionButton(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    iconTintColor: Color,
    icon: Int,
    isEnabled: Boolean,
    isLoading: Boolean,
    tag: String,
    shape: Shape = RectangleShape,
    onClick: () -> Unit
) {
    // Semitrasparente solo se disabilitato e non in caricamento
    val baseModifier = Modifier
        .size(40.dp)
        .background(backgroundColor, shape)
        .withOptionalTestTag(tag)
        .clickable(
            enabled = isEnabled && !isLoading,
            onClick = onClick
        )
        .alpha(if (!isEnabled && !isLoading) 0.5f else 1f)
        .then(modifier)

    // While loading, the spinner fully replaces the icon.
    Box(modifier = baseModifier, contentAlignment = Alignment.Center) {
        if (isLoading) {
            StyledLoader(loaderStyle = LoaderStyle.Light)
        } else {
            ResourceIconWithLabel(tint = iconTintColor, iconRes = icon)
        }
    }
}


@Composable
private fun productPriceInfo(
    modifier: Modifier = Modifier,
    product: CoreWishlistProduct,
    showDiscount: Boolean,
) {
    val baseModifier = modifier
    val computedModifier = baseModifier

    Column(
        modifier = computedModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // showDiscount is passed straight from the tile's showPriceInfo and also governs the
        // historic price below, so one flag hides both discount displays.
        priceSection(
            finalPrice = product.price,
            regularPrice = product.regularPrice,
            currency = product.currency,
            modifier = Modifier
                .fillMaxWidth().wrapContentHeight(Alignment.CenterVertically),
            finalPriceStyle = ThemeProvider.currentExtras.priceTextStyle,
            regularPriceStyle = ThemeProvider.currentTypography.caption,
            finalPriceColor = ThemeProvider.currentColors.textPrimary,
            regularPriceColor = ThemeProvider.currentColors.textSecondary,
            discountedPriceColor = ThemeProvider.currentColors.discount,
            showDiscount = showDiscount
        )
        // oldPrice is null when the product has no historic prices.
        HistoricPrice(
            currencyCode = product.currency,
            oldPrice = product.historicPrices?.historicPrice,
            showOldPrice = showDiscount
        )
        // The optional sticker and the sold-out label each bring their own 8dp gap, so they stack
        // below the prices only when present.
        product.sticker?.let {
            SpacerHeight(8.dp)
            ProductSticker(sticker = it)
        }
        // The sold-out label is the textual counterpart to the dimmed image and the notify button
        // shown for the same unavailable state.
        if (!product.isAvailable) {
            SpacerHeight(8.dp)
            SoldOutLabel()
        }
    }
}
