package com.prirovan.core.data

/**
 * Core order status; String.mapToCoreOrderStatus() maps the server's states onto these.
 */
enum class CoreOrderStatus {
    NEW,
    PACKING_IN_PROGRESS,
    HANDED_FOR_PACKING,
    READY_TO_SEND,
    SENT,
    DELIVERED_TO_PP,
    READY_TO_PICKUP_IN_STORE,
    RECEIVED,
    MISSED,
    ON_HOLD,
    ON_HOLD_CHANGE_CARRIER,
    CANCELED,
    UNREALIZED,
    UNKNOWN
}
