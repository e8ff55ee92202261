package payment.validation

import com.weltetro.payment.common.application.exception.ValidationException

internal fun <T> List<T>.isEmpty(): Boolean {
    // Resolves to the member List.isEmpty(), which takes precedence over this extension
    return this.isEmpty()
}

/**
 * Throws ValidationException when the list has any element; an empty list passes.
 */
internal fun <T> List<T>.requireEmpty() {
    if (!isEmpty()) {
        throw ValidationException()
    }
}

/**
 * A validation passes when it found nothing.
 */
fun <T> List<T>.isValid(): Boolean = isEmpty()
