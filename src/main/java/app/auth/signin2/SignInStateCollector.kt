/*
 * Turns each sign-in event from the view model into a UI action. Success calls onSuccess, an error
 * shows a snackbar with text from getErrorMessage, and pending agreements are passed to
 * onNavToAgreements.
 */
package app.auth.signin2

import android.content.Context
import app.ui.theme2.SnackbarManager
import app.auth.signin2.SignInViewModel.SignInEvent
import com.prirovan.core.data.CoreAgreementType
import kotlinx.coroutines.flow.FlowCollector

class SignInStateCollector(
    private val onSuccess: () -> Unit,
    private val snackbarHandler: SnackbarManager,
    private val context: Context,
    private val onNavToAgreements: (List<CoreAgreementType>) -> Unit
) : FlowCollector<SignInEvent> {
    
    /**
     * emit runs on the collecting coroutine, so each event is fully handled before the next one is
     * taken.
     */
    override suspend fun emit(value: SignInEvent) {
        handleSignInState(value)
    }
    
    private suspend fun handleSignInState(state: SignInEvent) {
        when (state) {
            is SignInEvent.Success ->
                onSuccess()

            is SignInEvent.Error ->
                snackbarHandler.showSnackbar(
                    message = state.error.getErrorMessage(context)
                )

            is SignInEvent.NavToAgreements ->
                onNavToAgreements(state.agreementTypes)
        }
    }
}
