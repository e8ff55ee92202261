/*
 * Builds calling-code strings, such as region "PL" giving 48 and then "+48", using libphonenumber.
 */
package phone.format

import com.google.i18n.phonenumbers.PhoneNumberUtil

public fun formatCallingCode(callingCode: Int): String {
    return "+$callingCode"
}

/**
 * For an unknown region the library returns 0, so this gives "+0".
 */
public fun getCountryCallingCode(region: String): String {
    return formatCallingCode(
        callingCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion(region)
    )
}
