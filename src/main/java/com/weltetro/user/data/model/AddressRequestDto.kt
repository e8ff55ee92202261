/*
 * Holds address fields to send for an address; every field is optional and defaults to null, so
 * callers name only the fields they set.
 */
package com.weltetro.user.data.model

/**
 * toRequest copies each field one to one into AddressRequest.
 */
class AddressRequestDto(
    val isPrivate: Boolean? = null,
    val pickupPointId: String? = null,
    val pickupPointName: String? = null,
    val company: String? = null,
    val vatin: String? = null,
    val regon: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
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
