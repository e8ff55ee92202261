package com.prirovan.core.data

/**
 * Enumerates three status values: OK, ZERO_RESULT and INVALID.
 */
enum class CoreGoogleStatus {
    OK,
    ZERO_RESULT,
    INVALID
}
