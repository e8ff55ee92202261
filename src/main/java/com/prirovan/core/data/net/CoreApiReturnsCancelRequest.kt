/*
 * Request body carrying a name and surname, both required strings.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiReturnsCancelRequest(
    val name: String,
    val surname: String
)
