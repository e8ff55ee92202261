package com.prirovan.core.analytics.tracking

/**
 * Order cancellation steps, each mapped to its event name.
 */
enum class OrderAction(val nameEvent: String) {
    CANCEL_ORDER_CLICK("cancel_order_click"),
    CANCEL_ORDER("cancel_order")
}
