package app.data

import common.CorePickupPointName

/**
 * The checkout choices to remember: delivery method, payment method and pickup point; each may be
 * null.
 */
interface PickupPointSnapshot {
    val deliveryMethod: CorePickupPointName?
    val paymentMethod: PickupPointId?
    val pickupPoint: PickupPointDetails?
}
