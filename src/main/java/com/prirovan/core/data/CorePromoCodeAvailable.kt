/*
 * Four values that a CorePromoCode can list in its available field.
 */
package com.prirovan.core.data

enum class CorePromoCodeAvailable {
  ESHOP, MOBILE_APP, STATIONARY_STORE, UNKNOWN
}
