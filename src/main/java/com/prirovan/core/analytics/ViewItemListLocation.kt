/*
 * Attaches a lowercase snake_case id to each of eight list locations, such as SHOP_BY_LOOK to
 * "shop_by_look".
 */
package com.prirovan.core.analytics

enum class ViewItemListLocation(val id: String) {
    SEARCH(id = "search"),
    CATEGORY(id = "category"),
    RECOMMENDATIONS(id = "recommendations"),
    SHOP_BY_LOOK(id = "shop_by_look"),
    DASHBOARD(id = "dashboard"),
    LATEST(id = "latest"),
    TAG(id = "tag"),
    SOON(id = "soon");
}
