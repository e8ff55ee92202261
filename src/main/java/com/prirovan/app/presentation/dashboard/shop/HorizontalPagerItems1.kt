package com.prirovan.app.presentation.dashboard.shop

import kotlin.jvm.internal.Lambda

/** Default content type of a category row: none. */
class HorizontalPagerItems1 : Lambda<Nothing?>(1), (Any?) -> Nothing? {
    /**
     * Returns null for every category, so all category rows share one content type.
     */
    override fun invoke(item: Any?): Nothing? = null

    companion object {
        @JvmField
        val INSTANCE = HorizontalPagerItems1()
    }
}
