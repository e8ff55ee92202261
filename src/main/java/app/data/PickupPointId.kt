package app.data

/**
 * The id of the last chosen pickup point (or payment method), as cached for checkout.
 */
interface PickupPointId {
    val id: String
}
