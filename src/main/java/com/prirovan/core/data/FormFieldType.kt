/*
 * Names the form fields, which the comments group into personal, VAT, address, contact and
 * pickup-point entries.
 */
package com.prirovan.core.data

enum class FormFieldType {
    isPrivate,
    //personal
    firstname,
    lastname,
    company,
    //vatin
    vatinPrefix,
    vatin,
    vatdph,
    regon,
// address
    street,
    streetPrefix,
    streetNumber,
    postcode,
// contact
    phonePrefix,
    phoneNumber,
//pickup point
    pickupPointId,
    pickupPointName,
    regionId,
    region,
    city,
    additionalInformation
}
