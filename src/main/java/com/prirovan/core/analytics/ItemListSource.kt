/*
 * Gives two constants camelCase source strings, such as "filtersChanged" for FILTERS.
 */
package com.prirovan.core.analytics

enum class ItemListSource(val source: String) {
    INITIAL(source = "initialLoad"),
    FILTERS(source = "filtersChanged");
}
