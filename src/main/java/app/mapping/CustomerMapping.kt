/*
 * Converts user, address and agreement responses from the user API into core customer models, and
 * turns core shipping and billing addresses back into AddressRequestDto.
 * UserResponse.toCoreCustomer hands each shipping and billing entry to the matching address
 * mapper. The reverse mappers send null instead of unusable text and leave out fields that don't
 * apply to the address kind. Agreement names become enum values through toAgreementType.
 */
package app.mapping

import com.weltetro.user.api.response.AddressResponse
import com.weltetro.user.api.response.AgreementResponse
import com.weltetro.user.api.response.UserResponse
import com.weltetro.user.data.model.AddressRequestDto
import com.prirovan.core.data.CoreAgreement
import com.prirovan.core.data.CoreAgreementType
import com.prirovan.core.data.CoreCustomer
import com.prirovan.core.data.CoreCustomerBillingAddress
import com.prirovan.core.data.CoreCustomerShippingAddress
import com.prirovan.core.data.getGender
import com.prirovan.core.data.createPhoneNumber

//region Models

fun UserResponse.toCoreCustomer() = CoreCustomer(
    customerId = customerId,
    barcodeId = gposId,
    storeId = storeId,
    email = email,
    firstName = firstName,
    lastName = lastName,
    termsVersion = termsVersion,
    privacyPolicyVersion = privacyPolicyVersion,
    gender = gender?.getGender(),
    phone = createPhoneNumber(phonePrefix, phoneNumber),
    birthDate = birthDate,
    shippingAddresses = addresses.shipping.map { it.toShippingAddress() },
    billingAddresses = addresses.billing.map { it.toBillingAddress() },
    subscribedNewsletter = subscribedNewsletter,
    analyticsId = analyticsId
)

/**
 * Passing withId = false leaves addressId null. The isPrivate assertion throws
 * NullPointerException when the response has no flag, so only complete billing entries may reach
 * this mapper.
 */
fun AddressResponse.toBillingAddress(withId: Boolean = true) = CoreCustomerBillingAddress(
    addressId = addressId.takeIf { withId },
    isPrivate = isPrivate!!,
    company = company,
    vatin = vatin,
    regon = regon,
    firstName = firstName,
    lastName = lastName,
    street = street,
    streetNumber = streetNumber,
    regionId = regionId,
    regionName = region,
    postcode = postcode,
    city = city,
    vatdph = vatdph
)

/**
 * First and last name are asserted non-null, so a shipping entry without either throws instead of
 * producing a partial address.
 */
fun AddressResponse.toShippingAddress(withId: Boolean = true) = CoreCustomerShippingAddress(
    addressId = addressId.takeIf { withId },
    firstName = firstName!!,
    lastName = lastName!!,
    phone = createPhoneNumber(phonePrefix, phoneNumber),
    street = street,
    streetPrefix = streetPrefix,
    streetNumber = streetNumber,
    regionId = regionId,
    regionName = region,
    postcode = postcode,
    city = city,
    additionalInformation = additionalInformation
)

/**
 * Any name outside the known strings still maps, to UNKNOWN, so agreement parsing never fails on
 * new names.
 */
fun AgreementResponse.toCoreAgreement() = CoreAgreement(
    name = name.toAgreementType(), version = version, content = content
)

/**
 * Empty text is sent as null. additionalInformation alone also drops whitespace-only text: "  "
 * becomes null there, while a street of "  " is sent unchanged.
 */
fun CoreCustomerShippingAddress.toShippingRequestDto() = AddressRequestDto(
    firstName = firstName,
    lastName = lastName,
    phonePrefix = phone?.prefix,
    phoneNumber = phone?.number,
    street = street.takeIf { it.isNotEmpty() },
    streetNumber = streetNumber?.takeIf { it.isNotEmpty() },
    streetPrefix = streetPrefix?.takeIf { it.isNotEmpty() },
    regionId = regionId,
    region = regionName?.takeIf { it.isNotEmpty() },
    postcode = postcode?.takeIf { it.isNotEmpty() },
    city = city.takeIf { it.isNotEmpty() },
    additionalInformation = additionalInformation?.takeIf { it.isNotBlank() }
)

/**
 * A private address sends names and nulls company, vatin and vatdph. A company address does the
 * reverse. regon goes out in both cases, and only region turns empty text into null.
 */
fun CoreCustomerBillingAddress.toBillingRequestDto() = AddressRequestDto(
    isPrivate = isPrivate,
    company = company.takeIf { !isPrivate },
    vatin = vatin.takeIf { !isPrivate },
    vatdph = vatdph.takeIf { !isPrivate },
    regon = regon,
    firstName = firstName.takeIf { isPrivate },
    lastName = lastName.takeIf { isPrivate },
    street = street,
    streetNumber = streetNumber,
    regionId = regionId,
    region = regionName?.takeIf { it.isNotEmpty() },
    postcode = postcode,
    city = city
)

/**
 * Matching is exact and case-sensitive, so "Terms" or " terms" yields UNKNOWN.
 */
fun String.toAgreementType(): CoreAgreementType {
    return when (this) {
        "terms" -> CoreAgreementType.TERMS
        "privacy-policy" -> CoreAgreementType.PRIVACY_POLICY
        "privacy-policy-cookies" -> CoreAgreementType.COOKIES_PRIVACY_POLICY
        else -> CoreAgreementType.UNKNOWN
    }
}

//endregion
