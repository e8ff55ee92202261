package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

/**
 * List<*> gives no element type, so its elements are not bound to a model class.
 */
@JsonClass(generateAdapter = true)
data class CoreApiOrderDetails(
    val order: CoreApiOrderDetailsData,
    val availableOptions: List<*>
)
