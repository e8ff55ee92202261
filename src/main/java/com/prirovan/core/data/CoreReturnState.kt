/*
 * Five states a return can take, UNKNOWN among them.
 */
package com.prirovan.core.data

enum class CoreReturnState {
    PENDING,
    CLOSED,
    REJECTED,
    CANCELED,
    UNKNOWN
}
