/*
 * Turns an HTTP validation error into one field-specific string resource for display. Only the
 * first entry of validations is used. For example, [INVALID_BILLING_CITY, INVALID_PHONE_NUMBER]
 * yields validation_invalid_city, and the phone error is not shown. An empty list and any code
 * without a case both fall back to error_message_generic, so the result is always a usable
 * resource id.
 */
package app.presentation.utils

import androidx.annotation.StringRes
import app.error.LppError
import app.resources2.ResourceIds
import com.prirovan.core.data.net.error.ValidationError

object ValidationMessages {
    @StringRes
    fun LppError.LppHttpValidationError.getFirstErrorRes(): Int {
        // With an empty list, nothing more is checked and the generic message is returned.
        val firstError = validations.firstOrNull() ?: return ResourceIds.error_message_generic
        return when (firstError) {
            // First, last and user name errors, for both shipping and billing, all share one name
            // message.
            ValidationError.INVALID_FIRST_NAME,
            ValidationError.INVALID_BILLING_FIRST_NAME,
            ValidationError.INVALID_LAST_NAME,
            ValidationError.INVALID_BILLING_LAST_NAME,
            ValidationError.INVALID_USERNAME,
            -> ResourceIds.validation_invalid_name

            ValidationError.INVALID_COMPANY -> ResourceIds.validation_invalid_company

            // Shipping and billing variants share a message here and in the street, street number
            // and postcode cases that follow.
            ValidationError.INVALID_CITY, ValidationError.INVALID_BILLING_CITY ->
                ResourceIds.validation_invalid_city

            ValidationError.INVALID_STREET_NUMBER, ValidationError.INVALID_BILLING_STREET_NUMBER ->
                ResourceIds.validation_invalid_street_number

            ValidationError.INVALID_STREET, ValidationError.INVALID_BILLING_STREET ->
                ResourceIds.validation_invalid_street

            ValidationError.INVALID_POSTCODE, ValidationError.INVALID_BILLING_POSTCODE ->
                ResourceIds.validation_invalid_postcode

            ValidationError.INVALID_PHONE_NUMBER -> ResourceIds.validation_invalid_phone_number

            ValidationError.INVALID_PHONE_NUMBER_SHORT -> ResourceIds.validation_phone_number_too_short

            ValidationError.INVALID_PHONE_NUMBER_LONG -> ResourceIds.validation_phone_number_too_long

            ValidationError.INVALID_PHONE_PREFIX -> ResourceIds.validation_invalid_phone_prefix

            ValidationError.INVALID_ADDITIONAL_INFORMATION -> ResourceIds.validation_invalid_additional_information

            ValidationError.INVALID_ADDITIONAL_INFORMATION_LONG -> ResourceIds.validation_additional_information_too_long

            ValidationError.INVALID_VATIN -> ResourceIds.validation_invalid_vatin

            ValidationError.INVALID_VATIN_SHORT -> ResourceIds.validation_vatin_too_short

            ValidationError.INVALID_VATIN_LONG -> ResourceIds.validation_vatin_too_long

            // Region is the one field where the billing variant has its own resource.
            ValidationError.INVALID_REGION -> ResourceIds.validation_invalid_region

            ValidationError.INVALID_BILLING_REGION -> ResourceIds.validation_invalid_billing_region

            // Any ValidationError value not listed above falls to the else branch and gets the
            // generic message.
            ValidationError.INVALID_BANK_ACCOUNT -> ResourceIds.validation_invalid_bank_account

            else -> ResourceIds.error_message_generic
        }
    }
}
