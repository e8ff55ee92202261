/*
 * Builds a payment handler for each kind of payment state. Each method passes the shared container
 * and API to a factory function, then hands the state to the object that function returns. The
 * factory function is called again on every call, and this class holds no state beyond its two
 * constructor arguments. Callers pick the flow by the type of state they pass in. Which factory is
 * used follows from that type, not from the method name.
 */
package payment.flow

import app.blik.BlikOneClickCodePaymentState
import app.blik.BlikOneClickPaymentUseCase
import payment.factory3.createPaymentController
import fennorel.BlikOneClickTokenPaymentState
import fennorel.FennoRelHandler
import app.payment.di2.createPaymentContainer
import obderex.PaymentContainer
import app.klarna.IxveNexProcessor
import app.klarna.IxveNexState
import talnorix.createAltModule
import app.payment.api.PaymentApi
import payment.braintree.paypal.BraintreePayPalCheckoutRepository
import payment.braintree.paypal.BraintreePayPalCheckoutState
import payment.factory4.createSecondaryContainer
import belnetra.flow.BelneTraPaymentHandler
import belnetra.flow.BelneTraPaymentState
import payment4.PaymentFactory as BelneTraPaymentFactory
import app.payment.blik.PayuBlikPblPaymentProcessor
import app.payment.blik.PayuBlikPblPaymentState
import payment.factory.createRefundService
import payment.payugooglepaypbl.PayuGooglePayPblPaymentProcessor
import payment.payugooglepaypbl.PayuGooglePayPblPaymentState
import payment.di.createPaymentFlowInteractor
import app.payu.pbl.PayuPblPaymentState
import app.payu.pbl.PayuPblTeaserPayment
import braverel.createSecondModule

/**
 * commonContainer and paymentApi are passed, in that order, to every factory function below.
 */
internal class PaymentFlowFactory(
    private val paymentApi: PaymentApi,
    private val commonContainer: PaymentContainer
) : PaymentFlowProvider {

    override fun createCheckoutFlow(paymentState: BlikOneClickCodePaymentState): BlikOneClickPaymentUseCase {
        return createPaymentController(commonContainer, paymentApi).createPaymentComponent(paymentState)
    }

    override fun createAuthorizationFlow(paymentState: BlikOneClickTokenPaymentState): FennoRelHandler {
        return createPaymentContainer(commonContainer, paymentApi).create(paymentState)
    }

    override fun createCaptureFlow(paymentState: BraintreePayPalCheckoutState): BraintreePayPalCheckoutRepository {
        return createSecondaryContainer(commonContainer, paymentApi).create(paymentState)
    }

    override fun createRefundFlow(paymentState: IxveNexState): IxveNexProcessor {
        return createAltModule(commonContainer, paymentApi).createIxveNex(paymentState)
    }

    override fun createCancelFlow(paymentState: BelneTraPaymentState): BelneTraPaymentHandler {
        // The factory here is BelneTraPaymentFactory, an import alias for payment4.PaymentFactory,
        // and its result turns the state into a handler through toViewState.
        return BelneTraPaymentFactory.createRefundService(commonContainer, paymentApi).toViewState(paymentState)
    }

    override fun createVoidFlow(paymentState: PayuBlikPblPaymentState): PayuBlikPblPaymentProcessor {
        // This createRefundService is the top-level import from payment.factory, not the
        // BelneTraPaymentFactory member used in createCancelFlow.
        return createRefundService(commonContainer, paymentApi).createPayment(paymentState)
    }

    override fun createStatusFlow(paymentState: PayuGooglePayPblPaymentState): PayuGooglePayPblPaymentProcessor {
        return createPaymentFlowInteractor(commonContainer, paymentApi).toViewState(paymentState)
    }

    /**
     * Uses the factory imported from braverel, which takes the same two arguments as every other
     * factory in this class.
     */
    override fun createReturnFlow(paymentState: PayuPblPaymentState): PayuPblTeaserPayment {
        return createSecondModule(commonContainer, paymentApi).createPayuPayment(paymentState)
    }
}
