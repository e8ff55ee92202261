/*
 * Push notification content: required title and body, optional image and deeplink.
 */
package com.prirovan.app.notification.dynamicyield

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DynamicYieldNotificationData(
    val title: String,
    val body: String,
    val image: String?,
    val deeplink: String?
)
