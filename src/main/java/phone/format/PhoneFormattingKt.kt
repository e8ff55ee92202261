package phone.format

import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * Joins the prefix and number of the [PhoneNumberDto] and applies formatting.
 * Returns the joined value if parsing fails.
 */
public fun PhoneNumberDto.formatPhoneNumberDto(region: String?, formatType: PhoneFormatType): String {
    // The prefix already starts with "+", so no separator is needed: "+48" and "123456789" give
    // "+48123456789".
    return "$prefix$number".formatPhoneNumber(region, formatType)
}

/**
 * @return The formatted phone number, or the original value if parsing fails.
 */
internal fun String.formatPhoneNumber(
    region: String?,
    formatType: PhoneFormatType,
): String = runCatching {
    val phoneUtil = PhoneNumberUtil.getInstance()
    val phoneNumber = phoneUtil.parse(this, region)
    phoneUtil.format(
        phoneNumber,
        formatType.toLibraryFormat(),
    )
}.getOrDefault(this)
