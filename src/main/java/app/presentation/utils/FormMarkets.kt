package app.presentation.utils

/**
 * Whether the market's address forms take a region (picked from the region and city lists; Romania).
 */
fun hasRegions(marketId: Int): Boolean = marketId == 147

/**
 * Whether the market's address and billing forms are shown in the app's own field order rather than
 * the server's; the markets with regions.
 */
fun hasCountryFormRules(marketId: Int): Boolean = hasRegions(marketId)

/**
 * Whether a company's billing address carries a REGON (the Polish business register number); Poland.
 */
fun hasRegon(marketId: Int): Boolean = marketId == 87

/**
 * Whether the market's shipping addresses go without a street number (the markets with regions).
 */
fun isStreetNumberOmitted(marketId: Int): Boolean = hasRegions(marketId)

/**
 * The prefix a VAT payer's VAT number takes in the market's billing form (Czechia: "CZ"), or null
 * where the number is typed as it is.
 */
fun vatinPattern(marketId: Int): String? = if (marketId == 39) "CZ" else null
