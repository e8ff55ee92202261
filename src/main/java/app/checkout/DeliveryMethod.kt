/*
 * Treats a delivery method as unrestricted when its type does not require a short address.
 */
package app.checkout

import com.prirovan.core.data.CoreDeliveryMethod

fun CoreDeliveryMethod.isNotRestricted() = !this.type.requiresShortAddress
