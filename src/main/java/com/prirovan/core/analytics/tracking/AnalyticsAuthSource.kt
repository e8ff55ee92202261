/*
 * Names the screens reported as an analytics source, each with the text sent; WISHLIST sends
 * "Favourites".
 */
package com.prirovan.core.analytics.tracking

enum class AnalyticsAuthSource(val source: String) {
    DASHBOARD("Dashboard"),
    CART("Cart"),
    SETTINGS("Settings"),
    WISHLIST("Favourites"),
    LATEST("Latest"),
    PRODUCT_DETAILS("Product details"),
    SHOP("Product list"),
    PROMO_CODES("Add Discount")
}
