/*
 * Turns field validation failures into localized message text along two paths. format handles
 * client-side FieldValidator results for a field given by name. mapValidationErrors converts
 * server validation codes carried by an LppError into pairs of field type and message. Both paths
 * resolve ResourceIds through getResourceString, which wraps the context with TranslationManager
 * on every lookup. Field names passed to format must exactly match FormFieldType constant names,
 * because they are converted with valueOf.
 */
package app.form2

import android.content.Context
import androidx.annotation.StringRes
import app.error.LppError
import app.forms.FieldValidator
import app.forms.Formatter
import app.resources2.ResourceIds
import com.prirovan.core.data.FormFieldType
import com.prirovan.core.data.net.error.ValidationError
import translation.TranslationManager

/**
 * The context is held for the mapper's lifetime and is only used when a string is fetched.
 */
class FormErrorMapper(private val context: Context) : Formatter {
    /**
     * Chooses the message for a field whose value failed its pattern check. Several field types
     * share one generic id, and any type not listed returns null, which makes format return no
     * text.
     */
    @StringRes private fun invalidFieldMessageId(type: FormFieldType): Int? = when (type) {
        FormFieldType.firstname -> ResourceIds.invalid_field_firstname
        FormFieldType.lastname -> ResourceIds.invalid_field_firstname
        FormFieldType.region -> ResourceIds.invalid_field_region
        FormFieldType.city -> ResourceIds.invalid_field_city
        FormFieldType.company -> ResourceIds.invalid_field_company
        FormFieldType.vatin -> ResourceIds.invalid_field_vatin
        FormFieldType.vatdph -> ResourceIds.invalid_field_checkout_vat
        FormFieldType.street -> ResourceIds.invalid_field_street
        FormFieldType.streetPrefix -> ResourceIds.invalid_field_checkout_vat
        FormFieldType.streetNumber -> ResourceIds.invalid_field_house_number_short
        FormFieldType.postcode -> ResourceIds.invalid_field_postcode
        FormFieldType.regon -> ResourceIds.invalid_field_regon
        FormFieldType.phoneNumber -> ResourceIds.invalid_field_checkout_vat
        FormFieldType.phonePrefix -> ResourceIds.invalid_field_checkout_vat
        FormFieldType.regionId -> ResourceIds.invalid_field_checkout_vat
        FormFieldType.pickupPointId -> ResourceIds.invalid_field_checkout_vat
        FormFieldType.pickupPointName -> ResourceIds.invalid_field_checkout_vat
        FormFieldType.additionalInformation -> ResourceIds.invalid_field_additional_info
        else -> null
    }

    /**
     * Same lookup for a value longer than the field allows; many types share the same id, and
     * unlisted types give null.
     */
    @StringRes private fun lengthExceededMessageId(type: FormFieldType): Int? = when (type) {
        FormFieldType.firstname -> ResourceIds.field_length_exceeded_firstname
        FormFieldType.lastname -> ResourceIds.field_length_exceeded_firstname
        FormFieldType.region -> ResourceIds.field_length_exceeded_firstname
        FormFieldType.city -> ResourceIds.field_length_exceeded_firstname
        FormFieldType.company -> ResourceIds.field_length_exceeded_firstname
        FormFieldType.vatin -> ResourceIds.field_length_exceeded_vatin
        FormFieldType.vatdph -> ResourceIds.field_length_exceeded_checkout_vat
        FormFieldType.street -> ResourceIds.field_length_exceeded_checkout_vat
        FormFieldType.streetPrefix -> ResourceIds.field_length_exceeded_checkout_vat
        FormFieldType.streetNumber -> ResourceIds.field_length_exceeded_checkout_vat
        FormFieldType.postcode -> ResourceIds.field_length_exceeded_checkout_vat
        FormFieldType.regon -> ResourceIds.field_length_exceeded_regon
        FormFieldType.phoneNumber -> ResourceIds.field_length_exceeded_checkout_vat
        FormFieldType.phonePrefix -> ResourceIds.field_length_exceeded_checkout_vat
        FormFieldType.regionId -> ResourceIds.field_length_exceeded_checkout_vat
        FormFieldType.pickupPointId -> ResourceIds.field_length_exceeded_checkout_vat
        FormFieldType.pickupPointName -> ResourceIds.field_length_exceeded_checkout_vat
        FormFieldType.additionalInformation -> ResourceIds.field_length_exceeded_firstname
        else -> null
    }

    /**
     * Same lookup for a value shorter than the field's minimum length, with the same sharing of
     * ids and null for unlisted types.
     */
    @StringRes private fun lengthMinMessageId(type: FormFieldType): Int? = when (type) {
        FormFieldType.firstname -> ResourceIds.field_length_min_firstname
        FormFieldType.lastname -> ResourceIds.field_length_min_firstname
        FormFieldType.region -> ResourceIds.field_length_min_firstname
        FormFieldType.city -> ResourceIds.field_length_min_firstname
        FormFieldType.company -> ResourceIds.field_length_min_firstname
        FormFieldType.vatin -> ResourceIds.field_length_min_vatin
        FormFieldType.vatdph -> ResourceIds.field_length_min_checkout_vat
        FormFieldType.street -> ResourceIds.field_length_min_checkout_vat
        FormFieldType.streetPrefix -> ResourceIds.field_length_min_checkout_vat
        FormFieldType.streetNumber -> ResourceIds.field_length_min_checkout_vat
        FormFieldType.postcode -> ResourceIds.field_length_min_checkout_vat
        FormFieldType.regon -> ResourceIds.field_length_min_regon
        FormFieldType.phoneNumber -> ResourceIds.field_length_min_checkout_vat
        FormFieldType.phonePrefix -> ResourceIds.field_length_min_checkout_vat
        FormFieldType.regionId -> ResourceIds.field_length_min_checkout_vat
        FormFieldType.pickupPointId -> ResourceIds.field_length_min_checkout_vat
        FormFieldType.pickupPointName -> ResourceIds.field_length_min_checkout_vat
        FormFieldType.additionalInformation -> ResourceIds.field_length_min_firstname
        else -> null
    }

    /**
     * Maps one FieldValidator result to text. Required returns a single message for every field
     * without looking at fieldType. TooShort, TooLong and RegexFailed look up a per-field id, and
     * Custom yields null. Example: fieldType "vatin" with TooLong resolves
     * field_length_exceeded_vatin. The when is the returned expression and has no else branch, so
     * every ValidationError2 case must be listed for it to compile.
     */
    override fun format(
        fieldType: String,
        validationResult: FieldValidator.ValidationError2,
        value: String
    ): String? {
        return when (validationResult) {
            FieldValidator.ValidationError2.Required -> getResourceString(
                ResourceIds.field_required
            )
            // fieldType is converted with valueOf, which throws for a name that is not a
            // FormFieldType constant. A null id from the lookup skips getResourceString and
            // returns null.
            FieldValidator.ValidationError2.TooShort -> lengthMinMessageId(fieldType.toFormFieldType())?.let { messageId ->
                getResourceString(messageId)
            }
            FieldValidator.ValidationError2.TooLong -> lengthExceededMessageId(fieldType.toFormFieldType())?.let { messageId ->
                getResourceString(messageId)
            }
            FieldValidator.ValidationError2.RegexFailed -> invalidFieldMessageId(fieldType.toFormFieldType())?.let { messageId ->
                getResourceString(messageId)
            }
            // Custom goes through unsupportedMessage, which can only return null, so custom
            // failures never get text from this formatter.
            FieldValidator.ValidationError2.Custom -> unsupportedMessage(fieldType.toFormFieldType())
        }
    }

    /**
     * Returns an empty list for any error that is not an LppHttpValidationError or whose
     * validations are null. Each recognised code becomes one field-and-message pair, and
     * unrecognised codes fall to else and are dropped by mapNotNull. The billing variants map to
     * the same field types as the plain ones. Several codes can target one field, for example
     * INVALID_PHONE_NUMBER and INVALID_PHONE_NUMBER_SHORT, so the list can hold repeated field
     * types in the order the validations arrive.
     */
    fun mapValidationErrors(error: LppError): List<Pair<FormFieldType, String>> {
        return (error as? LppError.LppHttpValidationError)?.validations.orEmpty().mapNotNull { validationError ->
            when (validationError) {
                // INVALID_USERNAME is reported against the firstname field, together with both
                // first-name codes.
                ValidationError.INVALID_USERNAME, ValidationError.INVALID_FIRST_NAME, ValidationError.INVALID_BILLING_FIRST_NAME -> FormFieldType.firstname to getResourceString(ResourceIds.invalid_firstname_rules_2_5)
                ValidationError.INVALID_LAST_NAME, ValidationError.INVALID_BILLING_LAST_NAME -> FormFieldType.lastname to getResourceString(ResourceIds.invalid_lastname_rules_2_30)
                ValidationError.INVALID_PHONE_PREFIX -> FormFieldType.phonePrefix to getResourceString(ResourceIds.invalid_field_phone_prefix_format)
                ValidationError.INVALID_PHONE_NUMBER -> FormFieldType.phoneNumber to getResourceString(ResourceIds.wrong_phone_number_format)
                ValidationError.INVALID_PHONE_NUMBER_SHORT -> FormFieldType.phoneNumber to getResourceString(ResourceIds.wrong_phone_number_not_long_enough)
                ValidationError.INVALID_PHONE_NUMBER_LONG -> FormFieldType.phoneNumber to getResourceString(ResourceIds.wrong_phone_number_too_long)
                ValidationError.INVALID_COMPANY -> FormFieldType.company to getResourceString(ResourceIds.invalid_field_company)
                ValidationError.INVALID_VATIN -> FormFieldType.vatin to getResourceString(ResourceIds.invalid_field_vatin)
                ValidationError.INVALID_VATIN_SHORT -> FormFieldType.vatin to getResourceString(ResourceIds.field_length_min_vatin)
                ValidationError.INVALID_VATIN_LONG -> FormFieldType.vatin to getResourceString(ResourceIds.field_length_exceeded_vatin)
                ValidationError.INVALID_REGON -> FormFieldType.regon to getResourceString(ResourceIds.invalid_field_regon)
                ValidationError.INVALID_REGON_SHORT -> FormFieldType.regon to getResourceString(ResourceIds.field_length_min_regon)
                ValidationError.INVALID_REGON_LONG -> FormFieldType.regon to getResourceString(ResourceIds.field_length_exceeded_regon)
                ValidationError.INVALID_POSTCODE, ValidationError.INVALID_BILLING_POSTCODE -> FormFieldType.postcode to getResourceString(ResourceIds.invalid_field_postcode)
                ValidationError.INVALID_STREET, ValidationError.INVALID_BILLING_STREET -> FormFieldType.street to getResourceString(ResourceIds.invalid_field_street)
                ValidationError.INVALID_STREET_NUMBER, ValidationError.INVALID_BILLING_STREET_NUMBER -> {
                    FormFieldType.streetNumber to getResourceString(
                        ResourceIds.invalid_field_house_number_short
                    )
                }
                ValidationError.INVALID_REGION -> FormFieldType.region to getResourceString(ResourceIds.invalid_field_region)
                ValidationError.INVALID_CITY, ValidationError.INVALID_BILLING_CITY -> FormFieldType.city to getResourceString(ResourceIds.invalid_field_city)
                ValidationError.INVALID_ADDITIONAL_INFORMATION -> FormFieldType.additionalInformation to getResourceString(ResourceIds.invalid_additional_information)
                ValidationError.INVALID_ADDITIONAL_INFORMATION_LONG -> {
                    FormFieldType.additionalInformation to getResourceString(
                        ResourceIds.invalid_additional_information_long
                    )
                }
                else -> null
            }
        }
    }

    /**
     * Each call wraps the stored context with TranslationManager.wrapContext and reads the string
     * id from the wrapped context.
     */
    private fun getResourceString(@StringRes id: Int): String =
        TranslationManager.wrapContext(context).getString(id)

    /**
     * Throws IllegalArgumentException when the string is not exactly a FormFieldType constant
     * name.
     */
    private fun String.toFormFieldType(): FormFieldType = FormFieldType.valueOf(this)

    /**
     * The return type Nothing? allows only null, so callers can never receive text from it.
     */
    private fun unsupportedMessage(type: FormFieldType): Nothing? = null
}
