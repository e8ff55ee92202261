package com.prirovan.app.presentation.wishlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources2.R
import app.ui.button.PrimaryButton
import app.ui.button.TextButtons
import app.wishlist4.ProductCard
import app.wishlist4.ProductItem
import com.prirovan.core.data.CoreProduct
import com.prirovan.core.data.CoreWishlistProduct

/**
 * The wishlist grid in its standard mode: one card a product with its add-to-cart (or notify-me)
 * button and its dots menu. [showMenuForId] marks the product whose action is running.
 */
@Composable
fun WishlistProductList(
    gridState: LazyGridState,
    products: List<CoreWishlistProduct>,
    isStandardMode: Boolean,
    showMenuForId: Long?,
    isSecondFlagOn: Boolean,
    onDotsMenuClick: (CoreWishlistProduct) -> Unit,
    navToProduct: (CoreProduct) -> Unit,
    onAddProductToCartOrSubscribe: (CoreWishlistProduct) -> Unit,
    onSubscribeProduct: (CoreWishlistProduct) -> Unit,
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        state = gridState,
        contentPadding = PaddingValues(bottom = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        modifier = Modifier.fillMaxWidth(),
    ) {
        itemsIndexed(products, key = { _, product -> product.id }) { index, product ->
            ProductCard(
                imageModifier = Modifier.fillMaxWidth(),
                product = product,
                position = index,
                enabled = isStandardMode,
                selectedId = showMenuForId,
                showPriceInfo = isSecondFlagOn,
                onItemClick = navToProduct,
                onDotsMenuClick = onDotsMenuClick,
                onAddToCartClick = onAddProductToCartOrSubscribe,
                onSubscribeClick = onSubscribeProduct,
            )
        }
    }
}

/**
 * The wishlist grid in edit mode: a tap selects or deselects a product; above the grid a select-all
 * (or deselect-all) action, below it the button that removes the selected products.
 */
@Composable
fun WishlistProductItemList(
    gridState: LazyGridState,
    allProducts: List<CoreWishlistProduct>,
    isSecondFlagOn: Boolean,
    selectedProducts: List<CoreWishlistProduct>,
    onSelectProduct: (List<CoreWishlistProduct>, List<CoreWishlistProduct>, CoreWishlistProduct) -> Unit,
    onSelectAllProducts: (List<CoreWishlistProduct>) -> Unit,
    onDeselectAllProducts: (List<CoreWishlistProduct>) -> Unit,
    onRemoveSelectedProducts: (List<CoreWishlistProduct>) -> Unit,
    isLoading: Boolean,
) {
    val allSelected = allProducts.isNotEmpty() && selectedProducts.size == allProducts.size
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp), horizontalArrangement = Arrangement.End) {
            TextButtons(
                onClick = { if (allSelected) onDeselectAllProducts(allProducts) else onSelectAllProducts(allProducts) },
                text = stringResource(if (allSelected) R.string.wishlist_deselect_all else R.string.wishlist_select_all),
                testTag = if (allSelected) "deselectAllButton" else "selectAllButton",
            )
        }
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            state = gridState,
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            modifier = Modifier.weight(1f).fillMaxWidth(),
        ) {
            itemsIndexed(allProducts, key = { _, product -> product.id }) { index, product ->
                ProductItem(
                    imageModifier = Modifier.fillMaxWidth(),
                    product = product,
                    position = index,
                    enabled = !isLoading,
                    isSelected = selectedProducts.any { it.id == product.id },
                    showPriceInfo = isSecondFlagOn,
                    onItemClick = { onSelectProduct(allProducts, selectedProducts, it) },
                )
            }
        }
        PrimaryButton(
            modifier = Modifier.padding(16.dp),
            onClick = { onRemoveSelectedProducts(selectedProducts) },
            text = stringResource(R.string.wishlist_remove_selected, selectedProducts.size),
            enabled = selectedProducts.isNotEmpty(),
            isLoading = isLoading,
            testTag = "removeSelectedButton",
        )
    }
}
