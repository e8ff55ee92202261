package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiProductColor(
    val name: String,
    val photo: String,
    val cssName: String,
)
