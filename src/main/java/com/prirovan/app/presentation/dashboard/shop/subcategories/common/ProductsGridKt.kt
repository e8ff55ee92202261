package com.prirovan.app.presentation.dashboard.shop.subcategories.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.R
import app.ui.header.CollapsingHeaderState
import app.ui.theme2.ThemeProvider
import com.prirovan.core.data.CoreShopProduct
import com.prirovan.core.data.CoreShopProductsFiltersItem
import kotlin.math.roundToInt
import product.ui.ProductCard

/*
 * The paged product grid and its sort bar of a product list (search results). They stand for
 * ShopProductsVerticalGrid and ShopProductsHeader of ShopProductsCommonComposablesKt.kt, whose design
 * pieces (grid insets, loaders, productcard's ProductCard) are not in the build yet.
 */

/**
 * Two columns of product cards (product/ui's ProductCard) below [topPadding]; reading a card asks paging
 * for more near the end, and a loader sits at the bottom while the next page loads. [onProductAction]
 * gets each shown card (its index and product); [isCompact] is ShopProductsVerticalGrid's (the card has
 * no compact form).
 */
@Composable
fun productsGrid(
    products: LazyPagingItems<CoreShopProduct>,
    topPadding: Dp,
    state: LazyGridState,
    highlightEnabled: Boolean,
    onHighlightClick: (() -> Unit)?,
    onItemClick: (CoreShopProduct, Int) -> Unit,
    onAddOrRemoveWishlistProduct: (CoreShopProduct) -> Unit,
    onProductAction: (Int, CoreShopProduct) -> Unit,
    isCompact: Boolean,
) {
    Box {
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            state = state,
            modifier = Modifier.testTag("productsList"),
            contentPadding = PaddingValues(top = topPadding),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(1.dp),
        ) {
            items(products.itemCount) { index ->
                val product = products[index] ?: return@items
                LaunchedEffect(product.id) { onProductAction(index, product) }
                ProductCard(
                    product,
                    onItemClick = { onItemClick(product, index) },
                    onWishlistClick = { onAddOrRemoveWishlistProduct(product) },
                    showFullPrice = true,
                )
            }
        }
        if (products.loadState.append is LoadState.Loading) {
            CircularProgressIndicator(Modifier.align(Alignment.BottomCenter).padding(bottom = 16.dp))
        }
    }
}

/**
 * The bar over the grid: the number of products and the chosen sort method (the first when none is
 * marked), which opens the sort sheet; it slides with [headerState].
 */
@Composable
fun productsSortBar(
    sortMethods: List<CoreShopProductsFiltersItem>,
    productsCount: Int,
    sortClick: () -> Unit,
    isLoading: Boolean,
    headerState: CollapsingHeaderState,
) {
    Row(
        modifier = Modifier
            .offset { IntOffset(0, headerState.shiftPx.roundToInt()) }
            .fillMaxWidth()
            .height(40.dp)
            .background(ThemeProvider.currentColors.background)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = if (isLoading) "" else pluralStringResource(R.plurals.products_count, productsCount, productsCount),
            style = ThemeProvider.currentTypography.caption,
            color = ThemeProvider.currentColors.textSecondary,
            modifier = Modifier.testTag("productsCountLabel"),
        )
        val sortMethod = sortMethods.firstOrNull { it.isSelected } ?: sortMethods.firstOrNull()
        if (sortMethod != null) {
            Text(
                text = sortMethod.label,
                style = ThemeProvider.currentTypography.body,
                color = ThemeProvider.currentColors.textPrimary,
                modifier = Modifier.clickable(onClick = sortClick).testTag("sortButton"),
            )
        }
    }
}
