/*
 * Immutable state of the brand input field, holding its text, whether it is in error, and which
 * error and helper strings to show.
 */
package app.cart.product

import androidx.annotation.StringRes
import app.forms2.FormFieldState
import app.resources2.ResourceIds

data class BrandFieldState(
    override val text: String = "",
    val isError: Boolean = false,
    @StringRes val errorMessage: Int = ResourceIds.brandFieldError,
    @StringRes val helperMessage: Int? = null
) : FormFieldState(version = errorMessage) {

    override fun hasError(): Boolean = isError

    // Marks the field as invalid with the given error message.
    override fun withSelection(errorMessage: Int): BrandFieldState {
        // The copy keeps text and helperMessage unchanged.
        return copy(errorMessage = errorMessage, isError = true)
    }
}
