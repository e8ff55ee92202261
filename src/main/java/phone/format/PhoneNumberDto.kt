/*
 * Phone number split into a "+code" prefix and national digits.
 */
package phone.format

public data class PhoneNumberDto(
    val prefix: String,
    val number: String,
    val isValid: Boolean,
)
