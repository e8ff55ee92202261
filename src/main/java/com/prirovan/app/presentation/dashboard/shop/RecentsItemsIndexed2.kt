package com.prirovan.app.presentation.dashboard.shop

import kotlin.jvm.internal.Lambda

/** Content type of the recent search at a given index: none. */
class RecentsItemsIndexed2(
    private val items: List<String>,
) : Lambda<Any?>(1), (Int) -> Any? {
    /**
     * Reads items[index] only so a bad index throws. The content type is always null.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
