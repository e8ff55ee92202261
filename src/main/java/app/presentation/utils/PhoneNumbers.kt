/*
 * Adapts CorePhoneNumber to the phone.format library. It copies prefix, number and isValid into a
 * PhoneNumberDto for formatting, and copies parse results back the same way.
 */
package app.presentation.utils

import com.prirovan.core.data.CorePhoneNumber
import phone.format.PhoneFormatType
import phone.format.PhoneNumberDto
import phone.format.formatPhoneNumberDto
import phone.format.parsePhoneNumber as parsePhoneNumberDto

object PhoneNumbers {
    /**
     * A null number becomes one with an empty prefix and number, marked invalid.
     */
    fun CorePhoneNumber?.orEmpty() = this ?: CorePhoneNumber("", "", false)

    private fun CorePhoneNumber.toParsed() = PhoneNumberDto(prefix = prefix, number = number, isValid = isValid)

    private fun PhoneNumberDto.fromParsed() = CorePhoneNumber(prefix = prefix, number = number, isValid = isValid)

    fun CorePhoneNumber.formatPhoneNumber(
        regionCode: String?,
        formatType: PhoneFormatType = PhoneFormatType.INTERNATIONAL,
    ): String? = toParsed().formatPhoneNumberDto(regionCode, formatType)

    /**
     * Returns null whenever the library parser returns null.
     */
    fun String.parsePhoneNumber(regionCode: String?): CorePhoneNumber? = parsePhoneNumberDto(regionCode)?.fromParsed()
}
