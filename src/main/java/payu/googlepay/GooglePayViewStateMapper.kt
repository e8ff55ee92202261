/*
 * Turns a Google Pay pay-by-link payment state into a payment processor. It takes only the teaser
 * id from the state. The container, message sender and config service injected into the mapper are
 * passed through unchanged on every call.
 */
package payu.googlepay

import app.payment.model.AmountCondition
import app.payu.flow.ConfigUpdateService
import obderex.PaymentContainer
import messaging.MessageSender
import payment.payugooglepaypbl.PayuGooglePayPblPaymentProcessor
import payment.payugooglepaypbl.PayuGooglePayPblPaymentState
import payment.payu.PayuGooglePayPayableTeaser
import payment.payu.PaymentData

class GooglePayViewStateMapper(
    private val commonContainer: PaymentContainer,
    private val payuGooglePayPblRepository: MessageSender,
    private val payuViewResultProvider: ConfigUpdateService
) {
    fun toViewState(paymentState: PayuGooglePayPblPaymentState): PayuGooglePayPblPaymentProcessor {
            // The teaser flag is always false, the amount condition is always None, and config is
            // always PaymentData, so processors differ only by teaserId.
            return PayuGooglePayPblPaymentProcessor(
                PayuGooglePayPayableTeaser(paymentState.teaserId, false, amountCondition = AmountCondition.None),
                config = PaymentData,
                commonContainer = commonContainer,
                payuGooglePayPblRepository = payuGooglePayPblRepository,
                payuViewResultProvider = payuViewResultProvider
            )
    }
}
