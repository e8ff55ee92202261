package payu

import app.payment.model.PaymentAction
import kotlinx.parcelize.Parcelize

/**
 * What the PayU payment view opens: the created payment's page, and the id its result carries.
 */
@Parcelize
data class PayuViewData(
    val redirectAction: PaymentAction.RedirectAction,
    val paymentId: String,
) : app.payment.model.PaymentParcelable {
    val requestId: String get() = paymentId
}
