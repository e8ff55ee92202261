/*
 * Three return states: NONE, RETURNED and PARTIALLY_RETURNED.
 */
package com.prirovan.core.data

enum class CoreProductReturnStatus {
    NONE,
    RETURNED,
    PARTIALLY_RETURNED
}
