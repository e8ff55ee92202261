/*
 * Shows PayPal terms content and reports the user's choice once through onClose. Dismissing the
 * pill or aborting yields Aborted, and accepting yields Success with paypalTermsAccepted set to
 * true.
 */
package app.payment.result

import androidx.compose.runtime.Composable
import app.payment.model.PaymentItem
import app.payment.model.PrePaymentDataReceived
import auth.result.PaymentSessionInfo as PaymentType
import ui.compose.ComposableContent
import ui.pill.PillIconUpdater
import app.payment.braintree.VaultRequest

@Composable
internal fun showPaypalTerms(
    selectedTeaser: PaymentItem,
    onClose: (result: PaymentResult) -> Unit,
    paypalTermsContent: ComposableContent
){
    // Shared by dismissal and the abort callback, so both report the same result.
    fun abort(){
        onClose(PaymentResult.Aborted)
    }

    PillIconUpdater(onDismiss = { abort() })
    // For any other teaser type, nothing is rendered and onClose fires only on dismissal.
    if (selectedTeaser is PaymentType || selectedTeaser is VaultRequest){
        paypalTermsContent(
            ResultCallbacks(
            onAccept = {
                onClose(PaymentResult.Success(
                    PrePaymentDataReceived(
                    paypalTermsAccepted = true
                )
                ))
            },
            onAbort = {
                abort()
            }
        ))
    }
}
