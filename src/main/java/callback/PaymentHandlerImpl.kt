/*
 * Reacts to a payment result by handing the state store, keyed by the order id, a block that finds
 * the teaser's card payment method and executes it with the received data.
 */
package callback

import app.payment.model.PaymentDataReceived
import app.payment.model.orDefault
import com.weltetro.payment.common.application.exception.PaymentMethodNotFoundException
import payment.state.PaymentStateStore
import payments.methods.PaymentMethodProvider

class PaymentHandlerImpl(
    private val paymentLauncher: PaymentStateStore,
) : ResultCallback {

    override fun onResult(
        orderId: String,
        teaserId: String,
        paymentData: PaymentDataReceived,
        paymentMethodCollection: PaymentMethodProvider,
    ) {
        paymentLauncher.startPayment(orderId) {
            // The lookup runs inside the block, so a missing method throws
            // PaymentMethodNotFoundException there and execute is never reached.
            val paymentMethod = paymentMethodCollection.findCardPaymentMethod(teaserId)
                ?: throw PaymentMethodNotFoundException()

            paymentMethod.execute(orderId, paymentData.orDefault())
        }
    }
}
