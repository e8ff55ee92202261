package com.weltetro.user.data.model

/**
 * Pairs the address fields with the non-null addressId they belong to.
 */
internal class UpdateAddressRequestDto(
    val addressId: Long,
    val addressRequestDto: AddressRequestDto,
)
