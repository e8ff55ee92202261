/*
 * States an order item can be in, each with a sort rank and an enabled flag.
 */
package com.prirovan.core.data

enum class CoreOrderItemStatus(val sortOrder: Int, val enabled: Boolean) {
    UNAVAILABLE(0, false),
    AVAILABLE(1, true),
    PARTIALLY_RETURNED(2, false),
    RETURNED(2, false);
}
