package com.prirovan.app.notification.dynamicyield

import com.squareup.moshi.JsonClass

/**
 * The "notificationData" payload of a Dynamic Yield push: a required "message" object.
 */
@JsonClass(generateAdapter = true)
data class DynamicYieldPush(
    val message: DynamicYieldMessageData
)
