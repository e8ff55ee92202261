/*
 * Payload of two nullable version numbers; neither has a default, so both constructor arguments
 * are required.
 */
package com.weltetro.user.api.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AgreementsRequest(
    val termsVersion: Int?,
    val privacyPolicyVersion: Int?
)
