/*
 * Holds a user's shipping and billing address lists; Moshi codegen builds its adapter.
 */
package com.weltetro.user.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class UserAddressesResponse(
    val shipping: List<AddressResponse>,
    val billing: List<AddressResponse>,
)
