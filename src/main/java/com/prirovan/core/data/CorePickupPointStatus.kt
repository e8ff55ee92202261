/*
 * Status of a pickup point, required by CorePickupPointJsonAdapter on every decoded point.
 */
package com.prirovan.core.data

enum class CorePickupPointStatus {
    ACTIVE, TEMPORARILY_DEACTIVATED, UNKNOWN
}
