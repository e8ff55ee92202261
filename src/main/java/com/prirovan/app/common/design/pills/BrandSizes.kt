/*
 * Shows a horizontal picker of product sizes with at most one selected, drawing each chip with
 * ProductSizeItem. The nullable selected id becomes a list of zero or one ids, and each chip
 * checks whether its sizeId is in that list. A single size fills the row width in a plain Row.
 * Several sizes go into a scrolling LazyRow, which is scrolled once to the selected size.
 */
package com.prirovan.app.common.design.pills

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.prirovan.core.data.CorePdpLowStock
import com.prirovan.core.data.CoreProductSize
import app.pdp.sizes.ProductSizeItem

@Composable
fun BrandSingleSelectionSizes(
    sizes: List<CoreProductSize>,
    selectedSizeId: Int?,
    onSizeSelected: (CoreProductSize) -> Unit,
    enabled: Boolean = true,
    stock: CorePdpLowStock? = null
) {
    // A null id gives an empty list, so no chip is marked selected.
    val selectedSizes = selectedSizeId?.let { listOf(it) } ?: emptyList()
    val listState = rememberLazyListState()
    // Bring the selected size into view on first composition
    LaunchedEffect(Unit) {
        // indexOfFirst gives -1 when the id is null or not found (for example id 42 in sizes
        // 1..5), so no scroll happens.
        val selectedSizeIndex = sizes.indexOfFirst { selectedSizeId != null && it.sizeId == selectedSizeId }
        if (selectedSizeIndex != -1) {
            listState.scrollToItem(selectedSizeIndex)
        }
    }
    if (sizes.size == 1) {
        Row(modifier = Modifier.padding(horizontal = 16.dp)) {
            val size = sizes.first()
            ProductSizeItem(
                modifier = Modifier.fillMaxWidth(),
                item = size,
                selected = selectedSizes.contains(size.sizeId),
                onSizeSelected = onSizeSelected,
                enabled = enabled,
                stock = stock
            )
        }
    } else {
        LazyRow(
            state = listState,
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Keys are sizeIds, so each sizeId must be unique within sizes, because LazyRow
            // rejects duplicate keys.
            items(sizes.size, key = { index ->
                sizes[index].sizeId
            }) { index ->
                val size = sizes[index]
                ProductSizeItem(
                    item = size,
                    selected = selectedSizes.contains(size.sizeId),
                    onSizeSelected = onSizeSelected,
                    enabled = enabled,
                    stock = stock
                )
            }
        }
    }
}
