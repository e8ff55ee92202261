/*
 * One stepper entry: required title and status text, plus a date that may be null.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class CoreApiOrderDetailsStepperItem(
        val title: String,
        val status: String,
        val date: LocalDateTime?
)
