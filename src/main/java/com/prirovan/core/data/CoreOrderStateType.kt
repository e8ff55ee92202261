/*
 * Enumerates order state types: pending, done, failed, plus UNKNOWN.
 */
package com.prirovan.core.data

enum class CoreOrderStateType {
    PENDING,
    DONE,
    FAILED,

    UNKNOWN
}
