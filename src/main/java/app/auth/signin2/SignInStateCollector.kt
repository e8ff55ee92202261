package app.auth.signin2

import android.content.Context
import app.ui.theme2.SnackbarHandler
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each view-model result into one UI action: the success callback, an error snackbar, or
 * navigation to agreements with their list. Context serves only to resolve error strings.
 */
class SignInStateCollector(
    private val onSuccess: () -> Unit,
    private val snackbarHandler: SnackbarHandler,
    private val context: Context,
    private val onNavToAgreements: (List<*>) -> Unit
) : FlowCollector<PaymentResults.RequestResult> {
    
    override suspend fun emit(value: PaymentResults.RequestResult) {
        handleSignInState(value)
    }
    
    private suspend fun handleSignInState(state: PaymentResults.RequestResult) {
        when (state) {
            is PaymentResults.RequestResult.Success ->
                onSuccess()

            is PaymentResults.RequestResult.Failure ->
                snackbarHandler.showSnackbar(
                    message = state.error.getErrorMessage(context)
                )

            is PaymentResults.RequestResult.NavigateToAgreements ->
                onNavToAgreements(state.agreements)
        }
    }
}
