/*
 * Routes a payment state to a matching flow and runs it through the executor. The public entry
 * hands the launcher the order id and a suspend block. That block picks a loader by the state's
 * runtime type and passes it to payOrder as a lambda, together with the state. The loader casts
 * the state and asks the flow provider for a flow. A state of any other type raises
 * PaymentMethodNotFoundException inside the block.
 */
package paymentstate

import app.blik.BlikOneClickCodePaymentState
import app.klarna.IxveNexState
import app.payment.blik.PayuBlikPblPaymentState
import payment.payugooglepaypbl.PayuGooglePayPblPaymentState
import app.payu.pbl.PayuPblPaymentState
import fennorel.BlikOneClickTokenPaymentState
import com.weltetro.payment.common.application.exception.PaymentMethodNotFoundException
import payment.braintree.paypal.BraintreePayPalCheckoutState
import payment.coordination.PaymentExecutor
import payment.flow.PaymentFlowProvider
import payment.state.PaymentStateStore as PaymentLauncher
import app.checkout5.CheckoutApi as PaymentFlow
import app.checkout5.FlowSource as PaymentState
import app.payment.model.PaymentOutcome
import belnetra.flow.BelneTraPaymentState

class PaymentStateRouter(private val paymentLauncher: PaymentLauncher,
                         private val paymentBus: PaymentExecutor,
                         private val paymentFromStateLoader: PaymentFlowProvider
) : PaymentRepository {
    /**
     * Only the order id and the deferred block reach the launcher, so whether and when
     * handlePayment runs is up to startPayment.
     */
    override fun handlePaymentState(paymentState: PaymentState) {
        paymentLauncher.startPayment(paymentState.order.id) { handlePayment(paymentState) }
    }

    private suspend fun handlePayment(paymentState: PaymentState): PaymentOutcome {
        // Branches are tried top to bottom, and a state matching several types takes the first.
        // Each loader is wrapped in a lambda, so a flow is built only when payOrder invokes it.
        return when (paymentState) {
            is BlikOneClickCodePaymentState -> paymentBus.payOrder({ loadOneClickCodePaymentFlowFromPaymentState(paymentState) }, paymentState)
            is BlikOneClickTokenPaymentState -> paymentBus.payOrder({ loadOneClickTokenPaymentFlowFromPaymentState(paymentState) },paymentState)
            is IxveNexState -> paymentBus.payOrder({ loadIxveNexFlowFromPaymentState(paymentState) }, paymentState)
            is BraintreePayPalCheckoutState -> paymentBus.payOrder({ loadBraintreePayPalFlowFromPaymentState(paymentState) }, paymentState)
            is BelneTraPaymentState -> paymentBus.payOrder({ loadBelneTraFlowFromPaymentState(paymentState) }, paymentState)
            is PayuBlikPblPaymentState -> paymentBus.payOrder({ loadPayuBlikPblFlowFromPaymentState(paymentState) }, paymentState)
            is PayuGooglePayPblPaymentState -> paymentBus.payOrder({ loadPayuGooglePayPblFlowFromPaymentState(paymentState) }, paymentState)
            is PayuPblPaymentState -> paymentBus.payOrder({ loadPayuPblFlowFromPaymentState(paymentState) }, paymentState)
            else -> throw PaymentMethodNotFoundException()
        }
    }

    /**
     * Each loader's cast matches the branch that calls it, so it holds when reached from
     * handlePayment. Given any other state, it would throw ClassCastException.
     */
    private fun loadOneClickCodePaymentFlowFromPaymentState(paymentState: PaymentState): PaymentFlow {
        return paymentFromStateLoader.createCheckoutFlow(paymentState as BlikOneClickCodePaymentState)
    }

    private fun loadOneClickTokenPaymentFlowFromPaymentState(paymentState: PaymentState): PaymentFlow {
        return paymentFromStateLoader.createAuthorizationFlow(paymentState as BlikOneClickTokenPaymentState)
    }

    private fun loadIxveNexFlowFromPaymentState(paymentState: PaymentState): PaymentFlow {
        return paymentFromStateLoader.createRefundFlow(paymentState as IxveNexState)
    }

    private fun loadBraintreePayPalFlowFromPaymentState(paymentState: PaymentState): PaymentFlow {
        return paymentFromStateLoader.createCaptureFlow(paymentState as BraintreePayPalCheckoutState)
    }

    private fun loadBelneTraFlowFromPaymentState(paymentState: PaymentState): PaymentFlow {
        return paymentFromStateLoader.createCancelFlow(paymentState as BelneTraPaymentState)
    }

    private fun loadPayuBlikPblFlowFromPaymentState(paymentState: PaymentState): PaymentFlow {
        return paymentFromStateLoader.createVoidFlow(paymentState as PayuBlikPblPaymentState)
    }

    private fun loadPayuGooglePayPblFlowFromPaymentState(paymentState: PaymentState): PaymentFlow {
        return paymentFromStateLoader.createStatusFlow(paymentState as PayuGooglePayPblPaymentState)
    }

    /**
     * Plain PBL is the last PayU branch. If the BLIK or Google Pay PBL states were its subtypes,
     * they would still be routed to their own loaders first.
     */
    private fun loadPayuPblFlowFromPaymentState(paymentState: PaymentState): PaymentFlow {
        return paymentFromStateLoader.createReturnFlow(paymentState as PayuPblPaymentState)
    }
}
