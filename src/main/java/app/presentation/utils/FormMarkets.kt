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
