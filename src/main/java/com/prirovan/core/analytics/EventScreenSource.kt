/*
 * Each source string equals its constant name in lowercase, for example FORCE_UPDATE gives
 * "force_update", but it is stored separately, so renaming a constant does not change the string.
 */
package com.prirovan.core.analytics

enum class EventScreenSource(val source: String) {
    DASHBOARD(source = "dashboard"),
    ACCOUNT(source = "account"),
    MAINTENANCE( source = "maintenance"),
    FORCE_UPDATE(source = "force_update"),
    OPTIONAL_UPDATE( source = "optional_update"),
    OFFLINE( source = "offline"),
    HOME(source = "home"),
    CATEGORIES(source = "categories"),
    WISHLIST( source = "wishlist"),
    LATEST( source = "latest"),
    SETTINGS( source = "settings"),
    PRODUCT( source = "product"),
    CATEGORY( source = "category"),
    SEARCH( source = "search"),
    TEXT_TAG_LISTING( source = "text_tag_listing"),
    DY_RECOMMENDATIONS( source = "dy_recommendations"),
    CART(source = "cart");
}
