/*
 * Renders the shop product listing: a header row with a pluralized product count and either a
 * small loader or a sort button, plus a two-column product grid fed by a paging source or by a
 * plain list. Both grid variants go through the private ShopProductsGrid, which measures the
 * available width once, derives an image height from it and hands that height to the content
 * lambda, so every ProductCard image gets the same height. The paged variant swaps the whole grid
 * for a loader during refresh and overlays a bottom loader during append. The list variant can put
 * a full-width header first. The header row takes its vertical offset and height from the shared
 * ProductsNestedScrollState.
 */
package com.prirovan.app.presentation.dashboard.shop.subcategories.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.button.IconTextButton
import com.prirovan.core.data.CoreShopProduct
import com.prirovan.core.data.CoreShopProductsFiltersItem
import components.AppText
import designsystem.ProductsNestedScrollState
import listing.ProductsSource
import loaders.ListLoader
import app.checkbox.Loader
import loaders.LoaderType
import productcard.ProductCard
import resource.R
import shopgrid.ProductsGridInsets
import shopgrid.rememberProductsGridInsets
import app.core.capitalizeFirstLetter
import app.ui.theme2.AppTheme
import theme.ShopProductsHeaderStyle
import theme.shopProductsHeaderStyle
import uikit.calculateItemHeight
import app.ui.util.lazyGridVerticalScrollbar
import app.ui.util.withOptionalTestTag
import kotlin.math.roundToInt

/**
 * The count label gets weight 1, so it fills the free width and pushes the loader or sort button
 * to the end of the row.
 */
@Composable
fun ShopProductsHeader(
    sortMethods: List<CoreShopProductsFiltersItem>,
    productsCount: Int,
    sortClick: () -> Unit,
    isLoading: Boolean,
    nestedScrollState: ProductsNestedScrollState,
    style: ShopProductsHeaderStyle = shopProductsHeaderStyle(),
) {
    // LocalContext.current can only be read in composable scope, not inside the remember lambda,
    // so the resources are captured here first.
    val resources = LocalContext.current.resources
    Row(
        modifier = Modifier
            .offset {
                // The header only follows the scroll once there are more than four products
                IntOffset(
                    x = 0,
                    y = if (productsCount > 4) nestedScrollState.headerOffset.value.roundToInt() else 0
                )
            }
            .background(AppTheme.colors.background)
            .height(nestedScrollState.headerHeight)
            .padding(style.contentPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Keyed on productsCount, so the plural lookup reruns only when the count changes; for
        // example, 1 and 5 can select different plural forms of the same resource.
        val countLabel = remember(productsCount) {
            val quantityString = resources.getQuantityString(R.plurals.products_count, productsCount, productsCount)
            if (style.capitalizeCount) quantityString.capitalizeFirstLetter() else quantityString
        }
        AppText(
            text = countLabel,
            style = style.countTextStyle,
            modifier = Modifier.weight(1f),
            fontWeight = style.countFontWeight,
            color = style.countColor,
            testTag = "productsCountLabel",
        )
        // While loading, a small loader takes the sort button's place, so the sort button cannot
        // be clicked until loading ends.
        if (isLoading) {
            Loader(LoaderType.Small)
        } else {
            // With an empty sort list, nothing is drawn after the label.
            if (sortMethods.isNotEmpty()) {
                // Falls back to the first method when none is flagged as selected; if several are
                // flagged, the first flagged one wins.
                val selectedSortMethod = sortMethods.firstOrNull { it.isSelected } ?: sortMethods[0]
                IconTextButton(
                    onClick = sortClick,
                    text = selectedSortMethod.label,
                    icon = R.drawable.ic_sort,
                    testTag = "sortButton",
                    textStyle = style.sortTextStyle,
                )
            }
        }
    }
}

/**
 * Two fixed columns with 16 dp between rows and 1 dp between columns, a top content padding of
 * topPadding plus insets.top, and a scrollbar driven by the same state the caller passes in.
 */
@Composable
private fun ShopProductsGrid(
    topPadding: Dp,
    state: LazyGridState,
    insets: ProductsGridInsets = rememberProductsGridInsets(),
    content: LazyGridScope.(itemHeight: Dp) -> Unit,
) {
    BoxWithConstraints(
        modifier = Modifier.padding(start = 1.dp, end = 1.dp),
    ) {
        // maxWidth is measured inside the 1 dp start and end padding, and the height is computed
        // once from it for all cards.
        val itemHeight = calculateItemHeight(maxWidth)
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier
                .lazyGridVerticalScrollbar(state)
                .withOptionalTestTag("productsList"),
            state = state,
            contentPadding = PaddingValues(top = topPadding + insets.top),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(1.dp),
        ) {
            // Callers add their own items here and receive the shared itemHeight instead of
            // computing it per card.
            content(itemHeight)
        }
    }
}

@Composable
fun ShopProductsVerticalGrid(
    products: LazyPagingItems<CoreShopProduct>,
    topPadding: Dp,
    state: LazyGridState,
    highlightEnabled: Boolean,
    onHighlightClick: (() -> Unit)?,
    onItemClick: (CoreShopProduct, Int) -> Unit,
    onAddOrRemoveWishlistProduct: (CoreShopProduct) -> Unit,
    onProductAction: ((CoreShopProduct, Int) -> Unit)? = null,
    isCompact: Boolean,
) {
    // During a refresh, the loader replaces the grid and the function returns early, so no grid or
    // items are composed until the refresh ends.
    if (products.loadState.refresh is LoadState.Loading) {
        ListLoader()
        return
    }
    Box {
        ShopProductsGrid(topPadding, state) { itemHeight ->
            items(products.itemCount) { index ->
                val product = products[index]
                // Reading products[index] lets the paging library see which position is in view,
                // which can start loading more. A null placeholder draws nothing and leaves that
                // cell empty.
                if (product != null) {
                    ProductCard(
                        product = product,
                        onClick = { onItemClick(product, index) },
                        onWishlistClick = { onAddOrRemoveWishlistProduct(product) },
                        modifier = Modifier.padding(horizontal = 8.dp),
                        imageModifier = Modifier.height(itemHeight),
                        highlightEnabled = highlightEnabled,
                        onHighlightClick = onHighlightClick,
                        index = index,
                        onProductAction = onProductAction,
                        isCompact = isCompact,
                    )
                }
            }
        }
        // Loader shown at the bottom while the next page is loading
        if (products.loadState.append is LoadState.Loading) {
            // This loader sits in the Box over the grid rather than inside the scrolling content,
            // so it stays at the bottom edge.
            ListLoader(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 16.dp)
            )
        }
    }
}

@Composable
fun ShopProductsVerticalGrid(
    products: List<CoreShopProduct>,
    topPadding: Dp,
    state: LazyGridState,
    highlightEnabled: Boolean,
    onHighlightClick: (() -> Unit)?,
    onItemClick: (CoreShopProduct, Int) -> Unit,
    onAddOrRemoveWishlistProduct: (CoreShopProduct) -> Unit,
    onProductAction: ((CoreShopProduct, Int) -> Unit)? = null,
    isCompact: Boolean,
    header: @Composable () -> Unit = {},
) {
    ShopProductsGrid(topPadding, state) { itemHeight ->
        // The header spans the full width of the grid
        item(span = { GridItemSpan(maxLineSpan) }) {
            // The header occupies the grid's first item, but the indices passed to onItemClick and
            // ProductCard come from itemsIndexed. They start at 0 and do not count the header.
            header()
        }
        itemsIndexed(products) { index, product ->
            ProductCard(
                product = product,
                onClick = { onItemClick(product, index) },
                onWishlistClick = { onAddOrRemoveWishlistProduct(product) },
                modifier = Modifier.padding(horizontal = 8.dp),
                imageModifier = Modifier.height(itemHeight),
                highlightEnabled = highlightEnabled,
                onHighlightClick = onHighlightClick,
                index = index,
                onProductAction = onProductAction,
                isCompact = isCompact,
            )
        }
    }
}

/**
 * Only ProductsSource.Group.Primary maps to the primary label; every other source gets the generic
 * products label.
 */
fun ProductsSource.labelRes(): Int =
    if (this == ProductsSource.Group.Primary) R.string.products_primary_label else R.string.products_label
