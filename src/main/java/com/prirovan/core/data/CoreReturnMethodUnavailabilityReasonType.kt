/*
 * Two constants classifying why a return method may be unavailable.
 */
package com.prirovan.core.data

enum class CoreReturnMethodUnavailabilityReasonType {
    HOME_CATEGORY_PRODUCT,
    UNKNOWN
}
