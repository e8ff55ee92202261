/*
 * Request body holding an optional email, with Moshi adapter generation enabled.
 */
package com.weltetro.user.api.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewsletterRequest(
    val email: String?
)
