package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiHelpDeskSubject(
    val title: String,
    val content: String,
)
