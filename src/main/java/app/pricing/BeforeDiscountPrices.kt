/*
 * Both values are null when no pre-discount price applies.
 */
package app.pricing

internal data class BeforeDiscountPrices(
    val price: Double?,
    val alternativePrice: Double?
)
