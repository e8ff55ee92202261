package app.filter

import payment.validation.ValidationErrorCode

/** Checks of a yes/no the buyer gives before paying (accepted terms, whether to save an account). */
object FilterUtils {
    /**
     * What [value] fails: another value than [expected] (when given), or null where [isDisabled] is false. Empty when
     * it passes.
     */
    fun combine(value: Boolean?, expected: Boolean? = null, isDisabled: Boolean? = null): List<ValidationErrorCode> =
        listOfNotNull(
            ValidationErrorCode.NOT_NULL.takeIf { value == null && isDisabled == false },
            ValidationErrorCode.INVALID_VALUE.takeIf { expected != null && value != expected },
        )
}
