/*
 * Maps data-layer address objects onto the AddressRequest API type, copying field for field with
 * no checks or conversions.
 */
@file:JvmName("AddressRequestDtoKt")

package com.weltetro.user.data.model

import com.weltetro.user.api.request.AddressRequest

/**
 * Only the nested address fields are used; addressId does not appear in the result.
 */
internal fun UpdateAddressRequestDto.toRequest(): AddressRequest = addressRequestDto.toRequest()

/**
 * Nulls pass through unchanged, so an all-default input yields an all-null AddressRequest.
 */
internal fun AddressRequestDto.toRequest(): AddressRequest = AddressRequest(
    isPrivate = isPrivate,
    pickupPointId = pickupPointId,
    pickupPointName = pickupPointName,
    company = company,
    vatin = vatin,
    regon = regon,
    firstName = firstName,
    lastName = lastName,
    street = street,
    streetNumber = streetNumber,
    streetPrefix = streetPrefix,
    postcode = postcode,
    regionId = regionId,
    region = region,
    city = city,
    phonePrefix = phonePrefix,
    phoneNumber = phoneNumber,
    additionalInformation = additionalInformation,
    vatdph = vatdph,
)
