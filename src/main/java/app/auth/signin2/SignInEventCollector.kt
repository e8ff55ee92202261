/*
 * Turns each SignInEvent into a UI reaction: success runs onSuccess, an error shows a snackbar
 * whose message is resolved through the Context, and an agreements event hands its agreement types
 * to the navigation callback.
 */
package app.auth.signin2

import android.content.Context
import app.auth.signin2.SignInViewModel.SignInEvent
import app.ui.theme2.SnackbarManager
import com.prirovan.core.data.CoreAgreementType
import kotlinx.coroutines.flow.FlowCollector

class SignInEventCollector(
    private val onSuccess: () -> Unit,
    private val snackbarHandler: SnackbarManager,
    private val context: Context,
    private val onNavToAgreements: (List<CoreAgreementType>) -> Unit
) : FlowCollector<SignInEvent> {

    private suspend fun handleSignInEvent(event: SignInEvent) {
        when (event) {
            is SignInEvent.Success -> {
                onSuccess()
            }

            is SignInEvent.Error -> {
                snackbarHandler.showSnackbar(
                    message = event.error.getErrorMessage(context)
                )
            }

            is SignInEvent.NavToAgreements -> {
                onNavToAgreements(event.agreementTypes)
            }
        }
    }

    /**
     * Flow collection calls emit for each value in order, and the next value is not handled until
     * this call returns.
     */
    override suspend fun emit(value: SignInEvent) {
        handleSignInEvent(value)
    }
}
