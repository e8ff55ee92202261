package com.prirovan.app.presentation.dashboard.shop

import com.prirovan.core.data.CoreShopCategorySimple
import kotlin.jvm.internal.Lambda

/** Resolves the content type of the category at a given index. */
class HorizontalPagerItems3(
    private val contentType: (CoreShopCategorySimple) -> Any?,
    private val items: List<CoreShopCategorySimple>,
) : Lambda<Any?>(1), (Int) -> Any? {
    /**
     * An index outside the items range throws, so count must equal items.size.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
