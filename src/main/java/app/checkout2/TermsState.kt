package app.checkout2

/**
 * The checkout terms checkbox: accepted, or not yet accepted (showError once ordering was tried).
 */
sealed class TermsState {
    data object TermsAccepted : TermsState()

    data class ShowError(val showError: Boolean) : TermsState()
}
