package payment.validation

/** Why a value the buyer gave fails its check. */
enum class ValidationErrorCode {
    /** No value where one is needed. */
    NOT_NULL,

    /** Not the value asked for (e.g. terms not accepted). */
    INVALID_VALUE,

    /** Not of the length asked for. */
    INVALID_LENGTH,

    /** A character the value may not hold. */
    INVALID_CHARACTERS,
}
