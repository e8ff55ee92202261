/*
 * Search sort orders; findByName matches names case-sensitively, so null, unknown or "price_asc"
 * yield DEFAULT.
 */
package com.prirovan.core.data

enum class CoreSearchProductsFiltersSortMethod {
    PRICE_ASC,
    PRICE_DESC,
    DEFAULT;

    companion object {
        fun findByName(sortMethodName: String?): CoreSearchProductsFiltersSortMethod {
            return values().find { it.name == sortMethodName } ?: DEFAULT
        }
    }
}
