package app.auth.signin2

import android.content.Context
import app.ui.theme2.SnackbarManager
import kotlinx.coroutines.flow.FlowCollector

class SignInEventCollector(
    private val onSuccess: () -> Unit,
    private val snackbarHandler: SnackbarManager,
    private val context: Context,
    private val onNavToAgreements: (List<Agreement>) -> Unit
) : FlowCollector<PaymentResults.RequestResult> {

    /**
     * Error text is resolved with the Context given at construction.
     */
    private suspend fun handleSignInEvent(event: PaymentResults.RequestResult) {
        when (event) {
            is PaymentResults.RequestResult.Success -> {
                onSuccess()
            }

            is PaymentResults.RequestResult.Error -> {
                snackbarHandler.showSnackbar(
                    message = getErrorMessage(event.value, context)
                )
            }

            is PaymentResults.RequestResult.Agreements -> {
                onNavToAgreements(event.value)
            }
        }
    }

    /**
     * Collection calls emit for each value in turn, so the next event is handled only after this
     * one returns.
     */
    override suspend fun emit(value: PaymentResults.RequestResult) {
        handleSignInEvent(value)
    }
}
