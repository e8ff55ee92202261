/*
 * Carries one feedback message, which is required, plus an optional name, surname, email and order
 * id.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiFeedbackRequest(
    val name: String?,
    val surname: String?,
    val email: String?,
    val orderId: String?,
    val feedback: String
)
