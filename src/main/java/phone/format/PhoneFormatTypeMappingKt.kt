/*
 * Maps PhoneFormatType to the libphonenumber format; the when has no else, so a new value fails
 * compilation until mapped.
 */
package phone.format

import com.google.i18n.phonenumbers.PhoneNumberUtil

internal fun PhoneFormatType.toLibraryFormat(): PhoneNumberUtil.PhoneNumberFormat = when (this) {
    PhoneFormatType.INTERNATIONAL -> PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL
    PhoneFormatType.NATIONAL -> PhoneNumberUtil.PhoneNumberFormat.NATIONAL
}
