/*
 * Registers an activity-result callback that unpacks PaymentViewResultData from the returned
 * intent and forwards its payment result and flow state.
 */
package payment.result

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import app.checkout5.FlowSource
import app.payment.model.PaymentResult2 as PaymentResult
import androidx.activity.result.contract.ActivityResultContracts

/**
 * As with any registerForActivityResult call, this must run before the activity reaches STARTED.
 */
fun ComponentActivity.registerPaymentViewResult(
    onPaymentViewResult: (PaymentResult, FlowSource?) -> Unit,
) =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handlePaymentViewResult(onPaymentViewResult, result)
    }

private fun handlePaymentViewResult(
    onPaymentViewResult: (PaymentResult, FlowSource?) -> Unit,
    safeResult: ActivityResult,
) {
    val intentData = safeResult.data?.getPaymentViewResultData()
    // The result code is not examined; a missing intent or an unreadable extra both yield
    // Undefined with a null state.
    if (intentData != null)
        onPaymentViewResult(intentData.paymentViewResult, intentData.paymentState)
    else
        onPaymentViewResult(
            PaymentResult.Undefined("ActivityResult data is null"),
            null
        )
}
