/*
 * Adds one lazy-list row per shop category, drawn by categoryItem with the shared click handler;
 * every row's content type resolves to null through HorizontalPagerItems1.
 */
package com.prirovan.app.presentation.dashboard.shop

import androidx.compose.foundation.lazy.LazyListScope
import com.prirovan.core.data.CoreShopCategorySimple

internal fun LazyListScope.shopCategoryItems(
    categories: List<CoreShopCategorySimple>,
    onCategoryClick: (CoreShopCategorySimple) -> Unit,
) {
    items(
        count = categories.size,
        contentType = HorizontalPagerItems3(HorizontalPagerItems1.INSTANCE, categories),
    ) { index ->
        val category = categories[index]
        categoryItem(category, onCategoryClick)
    }
}
