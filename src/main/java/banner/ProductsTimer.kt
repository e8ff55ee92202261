/*
 * Immutable timer banner data holding display colors, sticker and redirect ids, and nullable
 * countdown inputs.
 */
package banner

import java.time.LocalDateTime

/**
 * Generated equals and hashCode compare all 22 fields, including promoSTECalculatedMoment, so
 * timers differing only in that moment are unequal.
 */
data class ProductsTimer(
    val stickersIds: List<Int>,
    val text: String,
    val textColor: String,
    val imageUrlDashboard: String?,
    val imageUrlBar: String?,
    val headerBackgroundColor: String?,
    val promoSTECalculatedMoment: LocalDateTime?,
    val promoSecondsToEnd: Long?,
    val timerBackgroundColor: String,
    val timerColor: String,
    val priceBackgroundColor: String?,
    val priceBackgroundColorDM: String?,
    val borderColor: String,
    val iconUrl: String?,
    val priceColor: String?,
    val redirectCustomTagId: Int?,
    val redirectCustomTagName: String?,
    val redirectCategoryId: Long?,
    val redirectCategoryName: String?,
    val categoriesIds: List<Long>?,
    val dashboardIds: List<Long>?,
    val isCartRedirectActive: Boolean
)
