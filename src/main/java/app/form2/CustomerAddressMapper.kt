/*
 * Converts between the string-keyed field values held by a FormStateHolder and the core billing
 * and shipping address models, and turns a core form configuration into the form layer's
 * configuration. Every read and write goes through the small helpers near the end, which key each
 * field by its FormFieldType enum name. That shared name is what links a field's configuration,
 * its stored value and the matching address property. In both directions, billing conversion
 * depends on the isPrivate flag and on the country's hasRegions and hasRegon checks, which decide
 * which fields are kept or dropped.
 */
package app.form2

import app.cart.coupon.PostalCodeInput.normalizePostcode
import app.form.FieldConfiguration
import app.form.FormConfiguration
import app.forms.FormStateHolder
import app.forms.errorFor
import app.presentation.utils.hasRegon
import app.presentation.utils.hasRegions
import com.prirovan.core.data.CoreCustomerBillingAddress
import com.prirovan.core.data.CoreCustomerShippingAddress
import com.prirovan.core.data.CoreFormConfiguration
import com.prirovan.core.data.FormFieldType

/**
 * Builds a billing address from the current field values. isPrivate is parsed with toBoolean, so
 * anything other than "true" (case ignored) means a company address, and that includes a missing
 * value. For private customers the company-only fields company, vatin, vatdph and regon become
 * null; for companies the name fields become null. Example: a company in a country where
 * hasRegions is true keeps regionId and regionName but gets null streetNumber and null postcode.
 */
fun FormStateHolder.toBillingAddress(
    countryId: Int,
    customerId: Long?
): CoreCustomerBillingAddress {
    val isPrivate = getFieldValue(FormFieldType.isPrivate).toBoolean()
    return CoreCustomerBillingAddress(
        isPrivate = getFieldValue(FormFieldType.isPrivate).toBoolean(),
        company = getFieldValue(FormFieldType.company).takeIf { !isPrivate },
        vatin = getFieldValue(FormFieldType.vatin).takeIf { !isPrivate },
        regon = getFieldValue(FormFieldType.regon).takeIf { hasRegon(countryId) && !isPrivate },
        firstName = getFieldValue(FormFieldType.firstname).takeIf { isPrivate },
        lastName = getFieldValue(FormFieldType.lastname).takeIf { isPrivate },
        street = getFieldValue(FormFieldType.street).orEmpty(),
        streetNumber = getFieldValue(FormFieldType.streetNumber).takeIf { !hasRegions(countryId) },
        regionId = getFieldValue(FormFieldType.regionId).takeIf { hasRegions(countryId) }?.toInt(),
        regionName = getFieldValue(FormFieldType.region).takeIf { hasRegions(countryId) },
        // Company addresses in countries with regions carry no postcode
        postcode = getFieldValue(FormFieldType.postcode).takeIf { !hasRegions(countryId) || isPrivate },
        city = getFieldValue(FormFieldType.city).orEmpty(),
        addressId = customerId,
        vatdph = getFieldValue(FormFieldType.vatdph).takeIf { !isPrivate }
    )
}

/**
 * Loads an existing billing address into the form, selecting the private or company form type
 * before any value is written. Each optional property that is null is written as an empty string.
 * This overwrites whatever an earlier address left in that field rather than leaving the old value
 * in place.
 */
fun FormStateHolder.fillFromBillingAddress(
    currentAddress: CoreCustomerBillingAddress,
    countryId: Int
) {
    selectFormType(if (currentAddress.isPrivate) "private" else "company")
    setFieldValue(FormFieldType.isPrivate, currentAddress.isPrivate.toString())
    setFieldValue(FormFieldType.firstname, currentAddress.firstName.orEmpty())
    setFieldValue(FormFieldType.lastname, currentAddress.lastName.orEmpty())
    setFieldValue(FormFieldType.street, currentAddress.street)
    setFieldValue(FormFieldType.streetNumber, currentAddress.streetNumber.orEmpty())
    setFieldValue(FormFieldType.region, currentAddress.regionName.orEmpty())
    setFieldValue(
        FormFieldType.regionId,
        currentAddress.regionId?.toString().orEmpty()
    )
    setFieldValue(FormFieldType.city, currentAddress.city)
    setFieldValue(FormFieldType.company, currentAddress.company.orEmpty())
    setFieldValue(FormFieldType.vatin, currentAddress.vatin.orEmpty())
    setFieldValue(FormFieldType.vatdph, currentAddress.vatdph.orEmpty())
    setFieldValue(FormFieldType.regon, currentAddress.regon.orEmpty())
    // The postcode is not copied as stored; it goes through normalizePostcode with the countryId
    // first.
    setFieldValue(
        FormFieldType.postcode,
        normalizePostcode(currentAddress.postcode, countryId)
    )
}

/**
 * Loads a shipping address the same way as billing, but without a form type or any company fields.
 */
fun FormStateHolder.fillFromShippingAddress(
    currentAddress: CoreCustomerShippingAddress,
    defaultPhonePrefix: String,
    countryId: Int
) {
    setFieldValue(FormFieldType.firstname, currentAddress.firstName)
    setFieldValue(FormFieldType.lastname, currentAddress.lastName)
    setFieldValue(FormFieldType.street, currentAddress.street)
    setFieldValue(FormFieldType.streetNumber, currentAddress.streetNumber.orEmpty())
    setFieldValue(FormFieldType.region, currentAddress.regionName.orEmpty())
    setFieldValue(
        FormFieldType.regionId,
        currentAddress.regionId?.toString().orEmpty()
    )
    setFieldValue(FormFieldType.city, currentAddress.city)
    setFieldValue(
        FormFieldType.postcode,
        normalizePostcode(currentAddress.postcode, countryId)
    )
    // Prefix and number are joined with no separator, so prefix "+48" and number "123456789" give
    // "+48123456789". When there is no phone, the field holds defaultPhonePrefix alone.
    setFieldValue(
        FormFieldType.phoneNumber,
        currentAddress.phone?.let { "${it.prefix}${it.number}" } ?: defaultPhonePrefix
    )
    setFieldValue(
        FormFieldType.additionalInformation,
        currentAddress.additionalInformation.orEmpty()
    )
}

fun FormStateHolder.getFieldValue(fieldType: FormFieldType): String? = errorFor(fieldType.name)

/**
 * Returns a one-argument lambda bound to fieldType that forwards each value it receives to
 * setFieldValue.
 */
fun FormStateHolder.fieldValueSetter(fieldType: FormFieldType): (String) -> Unit =
    { value -> setFieldValue(fieldType, value) }

fun FormStateHolder.setFieldValue(fieldType: FormFieldType, value: String) {
    setFieldValue(fieldType.name, value)
}

/**
 * Stores the Boolean as the text "true" or "false", the same form that toBillingAddress parses
 * back with toBoolean.
 */
fun FormStateHolder.setFieldBoolean(fieldType: FormFieldType, value: Boolean) {
    setFieldValue(fieldType.name, value.toString())
}

/**
 * Copies each field's rules one to one and rekeys the map from FormFieldType to its name string.
 * Because toMap on a list of pairs builds a LinkedHashMap, the field order set by
 * FormConfigFetcher is kept.
 */
fun CoreFormConfiguration.toFormConfiguration(): FormConfiguration {
    return FormConfiguration(
        isVisible = isVisible,
        fields = fields.map { (fieldType, fieldConfig) ->
            fieldType.name to FieldConfiguration(
                type = fieldConfig.type,
                required = fieldConfig.required,
                notBlank = fieldConfig.notBlank,
                pattern = fieldConfig.pattern,
                minLength = fieldConfig.minLength,
                maxLength = fieldConfig.maxLength,
                choices = fieldConfig.choices,
                notNull = fieldConfig.notNull
            )
        }.toMap()
    )
}
