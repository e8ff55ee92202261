/*
 * Turns each sign-up event from the view model's flow into a UI action: a navigation callback, the
 * success callback, or a snackbar that shows the error's string resource.
 */
package signup

import app.ui.theme2.SnackbarManager
import app.presentation.utils.getErrorRes
import kotlinx.coroutines.flow.FlowCollector
import signup.SignUpViewModel2.SignUpEvent

internal class SignUpEventCollector(
    private val navToAlreadySignedUp: (email: String) -> Unit,
    private val navToPrivacyPolicy: () -> Unit,
    private val onSignUp: () -> Unit,
    private val snackbarHandler: SnackbarManager,
) : FlowCollector<SignUpEvent> {
    override suspend fun emit(value: SignUpEvent) {
        handleSignUpEvent(value)
    }

    private fun handleSignUpEvent(event: SignUpEvent) {
        when (event) {
            is SignUpEvent.AlreadySignedUp -> navToAlreadySignedUp(event.email)
            is SignUpEvent.NavToPrivacyPolicy -> navToPrivacyPolicy()
            // Matched by equality rather than by type check, so this case is a single object
            // instance.
            SignUpEvent.SignUpSuccess -> onSignUp()
            is SignUpEvent.SignUpErrorEvent ->
                snackbarHandler.show(messageRes = event.error.getErrorRes())
        }
    }
}
