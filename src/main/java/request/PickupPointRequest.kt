package request

/**
 * A pickup-point query: the carrier code, "lat,lng" to search around (or none), the market's country
 * code, the wanted statuses (comma-joined) and the required services (e.g. "COD"), or none.
 */
data class PickupPointRequest(
    val type: String,
    val coordinates: String?,
    val countryCode: String,
    val availability: String,
    val paymentMethods: String?,
)
