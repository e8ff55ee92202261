package com.prirovan.app.presentation.dashboard.shop

import kotlin.jvm.internal.Lambda

/** Default content type of a search suggestion row: none. */
class SearchSuggestionsItems1 : Lambda<Nothing?>(1), (Any?) -> Nothing? {
    /**
     * Returns null for every item, so all suggestion rows share one content type.
     */
    override fun invoke(item: Any?): Nothing? = null

    companion object {
        @JvmField
        val INSTANCE = SearchSuggestionsItems1()
    }
}
