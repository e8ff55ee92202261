package com.prirovan.app.common.design.composables

import com.prirovan.core.data.CoreShopProduct

class ProductsCarouselItemKey(private val products: List<CoreShopProduct>): (Int) -> Any? {
    // Default content type: the item is read, but no type is given.
    override fun invoke(index: Int): Any? {
        // Reading the item throws for an index outside the product list.
        products[index]
        return null
    }
}
