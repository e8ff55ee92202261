/*
 * Result of estimatedDelivery: the delivery dates plus two flags for marking a delay and
 * explaining it.
 */
package app.data

import com.prirovan.core.data.CoreOrderDetailsDeliveryDates

data class CoreOrderDetailsEstimatedDelivery(
    val deliveryDates: CoreOrderDetailsDeliveryDates,
    val isPackageDelayed: Boolean,
    val showDelayedInfo: Boolean
)
