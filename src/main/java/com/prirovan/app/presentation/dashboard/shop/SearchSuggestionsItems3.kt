package com.prirovan.app.presentation.dashboard.shop

import kotlin.jvm.internal.Lambda
import app.search3.SearchSuggestion

/** Resolves the content type of the suggestion at a given index. */
class SearchSuggestionsItems3(
    private val contentType: (SearchSuggestion) -> Any?,
    private val items: List<SearchSuggestion>,
) : Lambda<Any?>(1), (Int) -> Any? {
    /**
     * The index must lie within items, since an out-of-range index throws
     * IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
