/*
 * Address payload for Moshi in which every field is nullable and defaults to null, so any subset
 * of fields can be built or parsed. firstName and lastName travel in JSON as "firstname" and
 * "lastname".
 */
package com.weltetro.user.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressRequest(
    val isPrivate: Boolean?=null,
    val pickupPointId: String?=null,
    val pickupPointName: String?=null,
    val company: String?=null,
    val vatin: String?=null,
    val regon: String?=null,
    @Json(name = "firstname") val firstName: String?=null,
    @Json(name = "lastname") val lastName: String?=null,
    val street: String?=null,
    val streetNumber: String?=null,
    val streetPrefix: String?=null,
    val postcode: String?=null,
    val regionId: Int?=null,
    val region: String?=null,
    val city: String?=null,
    val phonePrefix: String?=null,
    val phoneNumber: String?=null,
    val additionalInformation: String?=null,
    val vatdph: String?=null,
)
