/*
 * Context types, each with its upper-case string, including space-separated names.
 */
package com.prirovan.core.analytics.tracking

enum class DYContext(val stringValue: String) {
    PRODUCT("PRODUCT"),
    CART("CART"),
    EMPTY_CART("EMPTY CART"),
    CATEGORY("CATEGORY"),
    HOME_PAGE("HOME PAGE")
}
