/*
 * Models one return as read from the core API, mapping the JSON key "return" to
 * returnMethodDetails; CoreApiReturnDetailsJsonAdapter reads and writes it.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

/**
 * Moshi generates an adapter for this class; availableOptions, the only defaulted property,
 * becomes an empty list when its key is absent.
 */
@JsonClass(generateAdapter = true)
data class CoreApiReturnDetails(
    val id: Int,
    val rmaNumber: String,
    val orderNumber: String,
    val status: String,
    val refundMethod: String,
    val refundMethodLogo: String?,
    val rmaType: String,
    val returnMethod: String,
    @Json(name = "return") val returnMethodDetails: CoreApiReturnMethod,
    val createdAt: LocalDateTime,
    val refund: CoreApiReturnRefund,
    val courier: CoreApiReturnCourierInfo?,
    val payment: CoreApiReturnPaymentInfo,
    val items: List<CoreApiReturnProduct>,
    val availableOptions: List<CoreApiReturnAction> = emptyList()
)
