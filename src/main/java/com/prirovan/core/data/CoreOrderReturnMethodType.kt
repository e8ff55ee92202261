/*
 * The kinds of return method, parcelled by constant name in CoreOrderReturnMethod.
 */
package com.prirovan.core.data

enum class CoreOrderReturnMethodType {
    SELF_SHIPPING,
    STORE,
    COURIER,
    PICKUP_POINT,
    PARCEL_LOCKER,
    UNKNOWN
}
