/*
 * Checks a possibly null string against the options and returns each broken rule as an error, in a
 * fixed order (null, length, digits); an empty list means the value passed.
 */
package app.validation.string

import payment.validation.ValidationError2
import payment.validation.ValidationErrorCode

object StringValidator {
    fun validate(value: String?, options: StringValidationOptions): List<ValidationError2> {
        val errors = mutableListOf<ValidationError2>()
        when {
            options.nullable == false && value == null -> {
                errors.add(ValidationError2(ValidationErrorCode.NOT_NULL))
            }
        }
        // A missing value counts as length 0
        when {
            // A null value with length 3 therefore gets both NOT_NULL and INVALID_LENGTH.
            options.length != null && options.length != (value?.length ?: 0) -> {
                errors.add(ValidationError2(ValidationErrorCode.INVALID_LENGTH))
            }
        }
        when {
            // A null value skips this check, and isDigit also accepts non-ASCII digits.
            options.onlyNumbers == true && value?.any { char -> !Character.isDigit(char) } == true -> {
                errors.add(ValidationError2(ValidationErrorCode.INVALID_CHARACTERS))
            }
        }

        return errors.toList()
    }
}
