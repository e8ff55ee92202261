package payment.blikcode

import app.validation.string.StringValidationOptions
import app.validation.string.StringValidator

/** A BLIK code: six digits. */
val blikCodeOptions = StringValidationOptions(length = 6, onlyNumbers = true, nullable = false)

/**
 * Checks a BLIK code: the errors found (none for a code of six digits).
 */
object PaymentItemMapper {
    fun map(blikCode: String?): List<String> =
        if (StringValidator.validate(blikCode, blikCodeOptions).isEmpty()) emptyList() else listOf("INVALID_BLIK_CODE")
}
