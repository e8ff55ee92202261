/*
 * Turns reset-password view-model events into UI callbacks: an error is mapped through getErrorRes
 * to an Int resource id and passed to onErrorMessage, and the success event calls
 * onNavigateToSuccess.
 */
package auth.resetpassword

import app.presentation.utils.getErrorRes
import kotlinx.coroutines.flow.FlowCollector

internal class ResetPasswordEventCollector(
    private val onErrorMessage: (Int) -> Unit,
    private val onNavigateToSuccess: () -> Unit,
) : FlowCollector<ResetPasswordViewModel2.ResetPasswordEvent> {
    override suspend fun emit(value: ResetPasswordViewModel2.ResetPasswordEvent) {
        when (value) {
            is ResetPasswordViewModel2.ResetPasswordEvent.Error -> {
                onErrorMessage(getErrorRes(value.error))
            }
            ResetPasswordViewModel2.ResetPasswordEvent.SuccessEvent ->
                onNavigateToSuccess()
        }
    }
}
