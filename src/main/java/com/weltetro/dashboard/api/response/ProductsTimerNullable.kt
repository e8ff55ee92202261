/*
 * Describes one product timer entry as decoded from JSON. Every property is nullable, so an absent
 * or null key just leaves that property null.
 */
package com.weltetro.dashboard.api.response

import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

/**
 * Moshi pairs this class with ProductsTimerNullableJsonAdapter, which reads and writes each
 * property under a JSON key of the same name.
 */
@JsonClass(generateAdapter = true)
data class ProductsTimerNullable (
    val id: Long?,
    val stickersIds: List<Int>?,
    val text: String?,
    val textColor: String?,
    val imageUrlDashboard: String?,
    val imageUrlBar: String?,
    val headerBackgroundColor: String?,
    val promoSecondsToEnd: Long?,
    val promoSTECalculatedMoment: LocalDateTime?,
    val timerBackgroundColor: String?,
    val timerColor: String?,
    val priceBackgroundColor: String?,
    val priceBackgroundColorDM: String?,
    val borderColor: String?,
    val iconUrl: String?,
    val priceColor: String?,
    val redirectCustomTagId: Int?,
    val redirectCustomTagName: String?,
    val redirectCategoryId: Long?,
    val redirectCategoryName: String?,
    val categoriesIds: List<Long>?,
    val dashboardIds: List<Long>?,
    val isCartRedirectActive: Boolean?)
