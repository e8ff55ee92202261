/*
 * Order details plus the actions available for them; Moshi generates the JSON adapter.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiOrderDetails(
    val order: CoreApiOrderDetailsData,
    val availableOptions: List<CoreApiOrderAction>
)
