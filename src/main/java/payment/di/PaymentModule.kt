/*
 * Factory functions that build payment objects from a PaymentContainer and a PaymentApi. Each call
 * to createPaymentInteractor or createPaymentFlowInteractor builds a fresh PaymentOrderService
 * through createPaymentRepository and calls PayPalVaultFactory.create again.
 */
package payment.di

import obderex.PaymentContainer
import app.coroutines.PayuGooglePayAvailabilityChecker
import app.coroutines.PayuGooglePayAvailabilityDelegate
import app.coroutines.SuspendableAction
import app.payment.api.PaymentApi
import app.payment3.PaymentOrderService
import messaging.MessageSender
import payment.googlepay.PayuGooglePayPblPaymentMethod
import payu.googlepay.GooglePayViewStateMapper
import paypal.factory.PayPalVaultFactory

/**
 * Wraps the availability checker in a delegate, so it is handed out only as a SuspendableAction.
 */
fun createPaymentDataSource(commonContainer: PaymentContainer): SuspendableAction =
    PayuGooglePayAvailabilityDelegate(
        PayuGooglePayAvailabilityChecker(commonContainer)
    )

internal fun createPaymentInteractor(
    commonContainer: PaymentContainer,
    paymentApi: PaymentApi
) =
    PayuGooglePayPblPaymentMethod(
        commonContainer = commonContainer,
        payuGooglePayPblRepository = createPaymentRepository(paymentApi),
        payuGooglePayPblAvailabilityProvider = createPaymentDataSource(commonContainer),
        payuViewResultProvider = PayPalVaultFactory.create(commonContainer)
    )

fun createPaymentRepository(paymentApi: PaymentApi): MessageSender =
    PaymentOrderService(paymentApi)


/**
 * Takes the same kind of repository and result provider as createPaymentInteractor, but no
 * availability provider.
 */
fun createPaymentFlowInteractor(
    commonContainer: PaymentContainer,
    paymentApi: PaymentApi
) =
    GooglePayViewStateMapper(
        commonContainer = commonContainer,
        payuGooglePayPblRepository = createPaymentRepository(paymentApi),
        payuViewResultProvider = PayPalVaultFactory.create(commonContainer)
    )
