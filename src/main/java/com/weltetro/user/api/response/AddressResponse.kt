/*
 * Holds one address as read from JSON, where only street and city are non-null. @Json maps the
 * JSON keys id, firstname and lastname onto properties with different names.
 */
package com.weltetro.user.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressResponse(
    @Json(name = "id") val addressId: Long?,
    val isPrivate: Boolean?,
    val company: String?,
    val vatin: String?,
    val regon: String?,
    @Json(name = "firstname") val firstName: String?,
    @Json(name = "lastname") val lastName: String?,
    val street: String,
    val streetNumber: String?,
    val streetPrefix: String?,
    val postcode: String?,
    val regionId: Int?,
    val region: String?,
    val city: String,
    val phonePrefix: String?,
    val phoneNumber: String?,
    val additionalInformation: String?,
    val vatdph: String?
)
