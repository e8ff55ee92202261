/*
 * Wraps one error code so that equality and hashing depend only on that code.
 */
package payment.validation

class ValidationError2(private val code: ValidationErrorCode) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValidationError2) return false

        // Codes match by reference, so equal errors share one code instance.
        return code === other.code
    }

    override fun hashCode(): Int = code.hashCode()

    override fun toString(): String = "ValidationError(code=$code)"
}
