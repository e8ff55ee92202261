/*
 * Describes a user profile as received from the API; @Json maps the keys id, firstname, lastname
 * and isSubscribedToNewsletter onto differently named properties. Nullable properties may be null
 * or absent; all others are required.
 */
package com.weltetro.user.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDate

/**
 * Moshi has no built-in LocalDate adapter, so birthDate needs one registered.
 */
@JsonClass(generateAdapter = true)
public data class UserResponse(
    @Json(name = "id")
    val customerId: Long,
    val gposId: String,
    val storeId: Int,
    val email: String,
    @Json(name = "firstname")
    val firstName: String,
    @Json(name = "lastname")
    val lastName: String,
    val termsVersion: Int,
    val privacyPolicyVersion: Int,
    val gender: String?,
    val phonePrefix: String?,
    val phoneNumber: String?,
    val birthDate: LocalDate?,
    val addresses: UserAddressesResponse,
    @Json(name = "isSubscribedToNewsletter")
    val subscribedNewsletter: Boolean,
    val analyticsId: String?,
)
