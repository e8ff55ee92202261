package phone.format

import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * Any exception thrown while parsing yields null instead of propagating. The region may be null.
 */
public fun String.parsePhoneNumber(region: String?): PhoneNumberDto? = runCatching {
    val phoneUtil = PhoneNumberUtil.getInstance()
    val phoneNumber = phoneUtil.W(this, region)
    PhoneNumberDto(
        prefix = formatCallingCode(phoneNumber.c()),
        number = phoneNumber.nationalNumber.toString(),
        isValid = phoneUtil.I(phoneNumber),
    )
}.getOrNull()
