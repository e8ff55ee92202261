/*
 * Holds one promo code: four required text fields, plus an optional long description, a list of
 * usage places and an expiry time.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class CoreApiPromoCode(
    val code: String,
    val name: String,
    val description: String,
    val discountFormatted: String,
    val extendedDescription: String?,
    val availableUsagePlaces: List<String>?,
    val expirationDate: LocalDateTime?
)
