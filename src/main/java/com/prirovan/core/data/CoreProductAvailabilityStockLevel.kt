/*
 * Three stock levels, from LOW to HIGH; a pickup point's stockLevel may be absent or null.
 */
package com.prirovan.core.data

enum class CoreProductAvailabilityStockLevel {
    LOW,
    MIDDLE,
    HIGH
}
