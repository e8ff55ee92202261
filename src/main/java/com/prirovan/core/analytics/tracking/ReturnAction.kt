package com.prirovan.core.analytics.tracking

/**
 * Return cancellation steps, each mapped to its event name.
 */
enum class ReturnAction(val nameEvent: String) {
    CANCEL_RETURN_CLICK("cancel_return_click"),
    CANCEL_RETURN("cancel_return")
}
