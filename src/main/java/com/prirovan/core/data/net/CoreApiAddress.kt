/*
 * Holds one address record whose only non-null properties are street and city; every other
 * property may be null.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * JSON keys id, firstname and lastname map to addressId, firstName and lastName; every other key
 * equals its property name.
 */
@JsonClass(generateAdapter = true)
data class CoreApiAddress(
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
