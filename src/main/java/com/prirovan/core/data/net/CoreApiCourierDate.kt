/*
 * Models one courier date entry: a calendar date and whether it is available.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass
import java.time.LocalDate

@JsonClass(generateAdapter = true)
data class CoreApiCourierDate(
    val date: LocalDate,
    val available: Boolean
)
