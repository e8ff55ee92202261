/*
 * Picks which price to show as the pre-discount price.
 */
package app.pricing

internal fun calculateBeforeDiscount(
    basePrice: Double,
    originalPrice: Double,
    discountedPrice: Double?,
    originalAlternative: Double?,
    discountedAlternative: Double?,
    hasDiscount: Boolean,
    hideOriginal: Boolean
): BeforeDiscountPrices = when {
    // A discounted price wins only when it differs from basePrice: base 80 and discounted 100
    // gives 100; discounted 80 falls through.
    discountedPrice != null && discountedPrice != basePrice -> {
        BeforeDiscountPrices(
            price = discountedPrice,
            alternativePrice = discountedAlternative.takeIf { hasDiscount }
        )
    }
    // The original shows only if it differs and isn't hidden.
    originalPrice != basePrice && hideOriginal.not() -> {
        BeforeDiscountPrices(
            price = originalPrice,
            alternativePrice = originalAlternative.takeIf { hasDiscount }
        )
    }
    else -> BeforeDiscountPrices(null, null)
}
