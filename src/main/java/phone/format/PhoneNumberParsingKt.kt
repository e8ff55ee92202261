/*
 * Parses a string into a PhoneNumberDto with libphonenumber, returning null when parsing throws. A
 * number that parses but is invalid is still returned, with isValid false.
 */
package phone.format

import com.google.i18n.phonenumbers.PhoneNumberUtil

public fun String.parsePhoneNumber(region: String?): PhoneNumberDto? = runCatching {
    val phoneUtil = PhoneNumberUtil.getInstance()
    val phoneNumber = phoneUtil.parse(this, region)
    PhoneNumberDto(
        prefix = formatCallingCode(phoneNumber.countryCode),
        number = phoneNumber.nationalNumber.toString(),
        isValid = phoneUtil.isValidNumber(phoneNumber),
    )
}.getOrNull()
