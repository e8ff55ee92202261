/*
 * Holds an address as a set of optional values for the core API, each nullable and defaulting to
 * null, so a caller fills only what applies, such as pickup point or company fields. The first and
 * last name go to JSON under the lowercase keys firstname and lastname.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiAddressRequest(
    val isPrivate: Boolean? = null,
    val pickupPointId: String? = null,
    val pickupPointName: String? = null,
    val company: String? = null,
    val vatin: String? = null,
    val regon: String? = null,
    @Json(name = "firstname")
    val  firstName: String? = null,
    @Json(name = "lastname")
    val  lastName: String? = null,
    val street: String? = null,
    val streetNumber: String? = null,
    val streetPrefix: String? = null,
    val postcode: String? = null,
    val regionId: Int? = null,
    val region: String? = null,
    val city: String? = null,
    val phonePrefix: String? = null,
    val phoneNumber: String? = null,
    val additionalInformation: String? = null,
    val vatdph: String? = null,
)
