/*
 * Stores one string per constant; COLOR's source is "change_color", not its name.
 */
package com.prirovan.core.analytics

enum class ViewItemSource(val source: String) {
    PAGE(source = "page"),
    SWIPE(source = "swipe"),
    COLOR(source = "change_color");
}
