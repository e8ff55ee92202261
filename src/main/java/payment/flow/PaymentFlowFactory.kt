package payment.flow

import app.blik.BlikOneClickCodePaymentState
import app.blik.BlikOneClickPaymentUseCase
import blikcodefactory.createPaymentController
import fennorel.BlikOneClickTokenPaymentState
import fennorel.FennoRelHandler
import bliktokenfactory.PaymentFactory
import obderex.PaymentContainer
import flowprovider.PaymentFlowProvider
import app.klarna.IxveNexProcessor
import app.klarna.IxveNexState
import talnorix.PaymentFactories
import app.payment.api.PaymentApi
import payment.braintree.paypal.BraintreePayPalCheckoutRepository
import payment.braintree.paypal.BraintreePayPalCheckoutState
import payment.factory4.PaymentContainers
import belnetra.flow.BelneTraPaymentHandler
import belnetra.flow.BelneTraPaymentState
import paypofactory.BelneTraPaymentFactory
import app.payment.blik.PayuBlikPblPaymentProcessor
import app.payment.blik.PayuBlikPblPaymentState
import payublikfactory.createRefundService
import payment.payugooglepaypbl.PayuGooglePayPblPaymentProcessor
import payment.payugooglepaypbl.PayuGooglePayPblPaymentState
import payment.di.PaymentModule
import app.payu.pbl.PayuPblPaymentState
import app.payu.pbl.PayuPblTeaserPayment
import payupblfactory.PaymentComponents

/**
 * Which flow is built depends only on the parameter's state type. Every call passes the same
 * commonContainer and paymentApi to a per-type module factory.
 */
class PaymentFlowFactory(
    private val paymentApi: PaymentApi,
    private val commonContainer: PaymentContainer
) : PaymentFlowProvider {

    override fun createCheckoutFlow(paymentState: BlikOneClickCodePaymentState): BlikOneClickPaymentUseCase {
        // The module factory is obtained on every call and never stored here, so each flow uses
        // whatever that function returns at call time.
        return createPaymentController(commonContainer, paymentApi).create(paymentState)
    }

    override fun createAuthorizationFlow(paymentState: BlikOneClickTokenPaymentState): FennoRelHandler {
        return PaymentFactory.createPaymentContainer(commonContainer, paymentApi).create(paymentState)
    }

    override fun createCaptureFlow(paymentState: BraintreePayPalCheckoutState): BraintreePayPalCheckoutRepository {
        return PaymentContainers.createSecondaryContainer(commonContainer, paymentApi).create(paymentState)
    }

    override fun createRefundFlow(paymentState: IxveNexState): IxveNexProcessor {
        return PaymentFactories.createAltModule(commonContainer, paymentApi).create(paymentState)
    }

    override fun createCancelFlow(paymentState: BelneTraPaymentState): BelneTraPaymentHandler {
        return BelneTraPaymentFactory.createRefundService(commonContainer, paymentApi).create(paymentState)
    }

    override fun createVoidFlow(paymentState: PayuBlikPblPaymentState): PayuBlikPblPaymentProcessor {
        // This createRefundService is the top-level import from payublikfactory, not the
        // BelneTraPaymentFactory member used in createCancelFlow.
        return createRefundService(commonContainer, paymentApi).create(paymentState)
    }

    override fun createStatusFlow(paymentState: PayuGooglePayPblPaymentState): PayuGooglePayPblPaymentProcessor {
        // The state is handed on unchanged; this class adds nothing beyond choosing the module
        // factory.
        return PaymentModule.createPaymentFlowInteractor(commonContainer, paymentApi).create(paymentState)
    }

    override fun createReturnFlow(paymentState: PayuPblPaymentState): PayuPblTeaserPayment {
        return PaymentComponents.createSecondModule(commonContainer, paymentApi).create(paymentState)
    }
}
