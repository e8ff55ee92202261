package com.prirovan.core.analytics.tracking.data

/**
 * Screen groups used for analytics content grouping, each with its lower-case group name; WISHLIST
 * sends "favourites" and OTHER covers any remaining screen.
 */
enum class AnalyticsContentGroupScreen(val group: String) {
    SEARCH(group = "search"),
    HOME(group = "home"),
    CATEGORY(group = "category"),
    PRODUCT(group = "product"),
    CHECKOUT(group = "checkout"),
    TRANSACTION(group = "transaction"),
    WISHLIST(group = "favourites"),
    LATEST(group = "latest"),
    ACCOUNT(group = "account"),
    HELP(group = "help"),
    LOGIN(group = "login"),
    TAG(group = "tag"),
    OTHER(group = "other")
}
