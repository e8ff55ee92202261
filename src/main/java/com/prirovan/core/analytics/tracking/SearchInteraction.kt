package com.prirovan.core.analytics.tracking

/**
 * Search interactions, each mapped to its action name string.
 */
enum class SearchInteraction(val action: String) {
    CLICK("search_click"),
    CANCEL("search_cancel"),
    BACK("search_back")
}
