package phone.format

/**
 * How a phone number is written: with its calling code (INTERNATIONAL) or in the national form.
 */
enum class PhoneFormatType {
    INTERNATIONAL,
    NATIONAL,
}
