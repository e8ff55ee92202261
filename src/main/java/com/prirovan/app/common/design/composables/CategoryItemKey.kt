package com.prirovan.app.common.design.composables

import com.prirovan.core.data.CoreSubcategory

class CategoryItemKey(private val subcategories: List<CoreSubcategory>): (Int) -> Any? {
    // Default content type: the item is read, but no type is given.
    override fun invoke(index: Int): Any? {
        // Indexing throws for an out-of-range index before null is returned.
        subcategories[index]
        return null
    }
}
