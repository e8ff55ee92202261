/*
 * Holds the two actions OPEN and CLOSE as lowercase strings in action.
 */
package com.prirovan.core.analytics

enum class ProductSizeTableInteraction(val action: String) {
    OPEN(action = "open"),
    CLOSE(action = "close");
}
