package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiFeatureResponse(
    val flags: List<CoreApiFeature>,
)
