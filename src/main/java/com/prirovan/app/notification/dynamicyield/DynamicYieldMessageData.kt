package com.prirovan.app.notification.dynamicyield

import com.squareup.moshi.JsonClass

/**
 * The "message" object of a Dynamic Yield push, holding its required "notification".
 */
@JsonClass(generateAdapter = true)
data class DynamicYieldMessageData(
    val notification: DynamicYieldNotificationData
)
