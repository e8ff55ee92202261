package app.data

/**
 * An id that a chosen pickup point or payment method is known by.
 */
interface PickupPointId {
    val id: String
}
