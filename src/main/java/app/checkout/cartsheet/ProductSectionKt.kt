/*
 * Renders a cart product strip in Compose: a header with the item count, an optional secondary
 * count line and a see-all link, followed by a horizontally scrolling row of thumbnails.
 * ProductSection is the public entry point and forwards to ProductSectionContent with the default
 * link style. Each MiniGalleryItem becomes a ProductItem, which shows its photo and adds a
 * quantity badge when needed. toProductItem builds these items from cart products and keeps the
 * product as ref, so a thumbnail tap can hand the product back to onItemClick.
 */
package app.checkout.cartsheet

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.checkbox.numberLabel
import app.media.LottieFromUrl as LottieFromUrlImpl
import app.media.SpacerHeight
import app.media.SpacerWidth
import app.media.StringText
import app.resources2.ResourceIds
import app.ui.button.ButtonLinkStyle
import app.ui.button.textButtonContent
import app.ui.button.defaultButtonLinkStyle
import app.ui.theme2.ThemeProvider
import app.ui.util.clickableWithIndication
import com.prirovan.core.data.CoreCartProduct

@Composable
private fun ProductSectionContent(
    items: List<MiniGalleryItem>,
    count: Int,
    seeAllCount: Int?,
    onSeeAllClick: () -> Unit,
    onItemClick: ((CoreCartProduct) -> Unit)?,
    buttonStyle: ButtonLinkStyle = defaultButtonLinkStyle()
) {
    Column(Modifier.fillMaxWidth()) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                StringText(
                    text = stringResource(ResourceIds.itemCountFormat, count),
                    style = ThemeProvider.currentExtras.titleStyle,
                    color = ThemeProvider.currentColors.titleColor,
                    modifier = Modifier.padding(horizontal = 16.dp)
                )

                // The secondary line appears only when seeAllCount is non-null, and ProductSection
                // passes null by default, so callers must opt in to show it.
                if (seeAllCount != null) {
                    SpacerHeight(2.dp)

                    StringText(
                        text = "${stringResource(ResourceIds.countLabel)} \u2022 $seeAllCount",
                        style = ThemeProvider.currentExtras.captionStyle,
                        color = ThemeProvider.currentColors.captionColor,
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                }
            }
            textButtonContent(
                Modifier.padding(horizontal = 16.dp),
                onSeeAllClick,
                stringResource(ResourceIds.seeAllButton),
                style = buttonStyle
            )
        }

        SpacerHeight(8.dp)

        // Tapping anywhere on the strip calls onSeeAllClick without a ripple, and
        // rememberScrollState keeps the scroll position across recompositions.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickableWithIndication(onSeeAllClick, showIndication = false)
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(1.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The leading spacer lines the first thumbnail up with the header's 16dp padding;
            // spacedBy still puts 1dp between this spacer and the first item.
            SpacerWidth(16.dp)

            // When onItemClick is null, every item gets a null handler; otherwise ref is cast to
            // CoreCartProduct, so items must come from cart products such as those built by
            // toProductItem.
            items.forEach { item ->
                ProductItem(item, onItemClick?.let { { onItemClick(item.ref as CoreCartProduct) } })
            }
        }
    }
}

@Composable
private fun ProductItem(item: MiniGalleryItem, onClick: (() -> Unit)?) {
    // Disabled items are drawn half transparent
    val modifier = (if (!item.enabled) Modifier.alpha(0.5f) else Modifier)
        .size(75.dp, 100.dp)
    // Items without a handler have no clickable of their own, so their taps reach the row's
    // see-all handler instead.
    val clickableModifier = if (onClick != null) Modifier.clickableWithIndication(onClick) else Modifier
    Box(clickableModifier, contentAlignment = Alignment.TopStart) {
        LottieFromUrlImpl(
            url = item.photoUrl,
            modifier = modifier,
            backgroundColor = ThemeProvider.currentColors.captionColor
        )

        // The badge shows only for repeated products: a quantity of 3 shows the badge, while a
        // quantity of 1 shows none.
        if (item.quantity > 1) {
            ProductImage(
                modifier = Modifier.align(Alignment.BottomEnd)
                    .padding(end = 4.dp, bottom = 4.dp),
                quantity = item.quantity
            )
        }
    }
}

@Composable
private fun ProductImage(
    modifier: Modifier = Modifier,
    quantity: Int
) {
    numberLabel(
        modifier,
        count = quantity,
    )
}
/**
 * By default, count is the sum of quantities, not the number of items; items with quantities 2, 1
 * and 3 give a header count of 6.
 */
@Composable
fun ProductSection(
    items: List<MiniGalleryItem>,
    count: Int = items.sumOf { it.quantity },
    seeAllCount: Int? = null,
    onSeeAllClick: () -> Unit,
    onItemClick: ((CoreCartProduct) -> Unit)? = null,
) {
    ProductSectionContent(
        items = items,
        count = count,
        seeAllCount = seeAllCount,
        onSeeAllClick = onSeeAllClick,
        onItemClick = onItemClick
    )
}

/**
 * A product with no photos gets no photo URL. Every item built here is enabled.
 */
fun CoreCartProduct.toProductItem() = MiniGalleryItem(
    ref = this,
    photoUrl = photos.firstOrNull(),
    quantity = quantity,
    enabled = true
)
