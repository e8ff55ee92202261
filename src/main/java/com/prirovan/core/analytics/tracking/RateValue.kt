package com.prirovan.core.analytics.tracking

/**
 * Positive and negative ratings with the thumb values sent for them.
 */
enum class RateValue(val value: String) {
    POSITIVE("thumb_up"),
    NEGATIVE("thumb_down")
}
