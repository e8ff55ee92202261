/*
 * Pairs an address id with the new field values for that address.
 */
package com.weltetro.user.data.model

class UpdateAddressRequestDto(
    val addressId: Long,
    val addressRequestDto: AddressRequestDto,
)
