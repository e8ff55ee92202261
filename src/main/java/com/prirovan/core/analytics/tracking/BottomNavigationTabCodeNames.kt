/*
 * Maps each bottom navigation tab to the name used in analytics.
 */
package com.prirovan.core.analytics.tracking

enum class BottomNavigationTabCodeNames(val value: String) {
    HOME("Home"),
    SHOP("Shop"),
    CART("Cart"),
    WISHLIST("Wishlist"),
    LATEST("Latest"),
    MORE("More"),
    ACCOUNT("Account")
}
