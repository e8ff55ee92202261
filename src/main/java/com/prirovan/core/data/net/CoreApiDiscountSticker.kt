package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiDiscountSticker(
    val text: String,
    val color: String,
    val backgroundColor: String,
)
