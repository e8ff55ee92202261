/*
 * Runs a PayPal checkout through a Braintree payment screen and records the resulting payment.
 * submitOrder packs the order into a BraintreePayPalCheckoutState, and saveOrder later takes that
 * state through startCheckout. startCheckout validates the order, gets an auth token from
 * runCheckout, and passes it with the order to the payment source's createOrderPayment.
 * runCheckout registers a callback with the container's result handler, launches the payment
 * activity, and suspends until the callback completes a deferred.
 */
package payment.braintree.paypal

import app.checkout5.CheckoutApi
import app.checkout5.OrderSnapshot
import app.payment.model.Order
import app.payment.model.PaymentDataReceived
import app.payment.model.PaymentOutcome
import app.payment.model.PaymentInfo
import app.payment.model.PaymentResult2
import app.payment.view.PaymentViewId
import app.payment.view.paymentId
import auth.result.PaymentMethodOption
import auth.result.PaypalViewData
import auth.result.AuthResult
import auth.result.AuthToken
import common.result.unwrap
import com.weltetro.payment.braintreepaypalcheckout.presentation.activity.BraintreePaypalCheckoutPaymentActivity
import com.weltetro.payment.common.application.exception.PaymentBusAbortException
import com.weltetro.payment.common.application.exception.PaymentDomainException
import com.weltetro.payment.common.application.exception.PaymentViewException
import kotlinx.coroutines.CompletableDeferred
import payment.source.PaymentSource
import obderex.PaymentContainer
import payment.result2.PaymentCallback
import app.order.OrderValidator

class BraintreePayPalCheckoutRepository(
    override val checkoutConfig: PaymentInfo,
    private val config: PaymentMethodOption,
    private val commonContainer: PaymentContainer,
    private val braintreePayPalCheckoutRepository: PaymentSource
) : CheckoutApi {

    /**
     * The snapshot must be the state built by submitOrder; any other OrderSnapshot type fails the
     * cast with ClassCastException.
     */
    override suspend fun saveOrder(snapshot: OrderSnapshot): PaymentOutcome.Completed =
        (snapshot as BraintreePayPalCheckoutState).startCheckout()

    /**
     * A null paypalSaveToken is treated as false, so data is saved only on an explicit true.
     */
    override suspend fun submitOrder(
        internalPaymentId: String,
        order: Order,
        data: PaymentDataReceived
    ) = BraintreePayPalCheckoutState(
        teaserId = checkoutConfig.id,
        internalPaymentId = internalPaymentId,
        order = order,
        shouldSaveData = data.paypalSaveToken ?: false
    )

    /**
     * Reports the order as completed with false, without looking up any status.
     */
    override fun observeStatus(orderId: String) = PaymentOutcome.Completed(orderId, false)

    /**
     * Validation runs before the payment screen opens, so an order rejected by OrderValidator
     * never shows the payment view.
     */
    suspend fun BraintreePayPalCheckoutState.startCheckout(): PaymentOutcome.Completed {
        OrderValidator.validate(order)

        runCheckout(
            shouldSaveData = isShouldSaveData
        ).let { token ->
            braintreePayPalCheckoutRepository.createOrderPayment(config, order, token)
        }

        return observeStatus(order.id)
    }

    /**
     * The paymentId from paymentId(this) is used both as the view request id and as the callback's
     * message.
     */
    private suspend fun BraintreePayPalCheckoutState.runCheckout(shouldSaveData: Boolean): AuthToken {
        val paymentViewManager = commonContainer.paymentViewResultHandler

        val paymentId = paymentId(this)

        val authResultDeferred = CompletableDeferred<AuthResult>()

        val paymentCallback =
            PaymentResultCallback(
                paymentId = paymentId,
                deferred = authResultDeferred
            )

        // The listener is added before launching, so a result that arrives before or during the
        // launch still reaches the deferred.
        paymentViewManager.addListener(paymentCallback)

        // Launch the payment view only if no result was delivered yet.
        try {
            // If a result was already delivered, no session is requested and no view is opened.
            if (!authResultDeferred.isCompleted) {
                val paymentViewHost = commonContainer.paymentActivityWrapperProvider.await()

                val clientToken = braintreePayPalCheckoutRepository.getOrderPaymentSession(config, order)

                val paymentRequest = PaypalViewData(
                    requestId = paymentId,
                    clientToken = clientToken,
                    amount = order.totalPrice,
                    saveData = shouldSaveData
                )

                paymentViewHost.launch(
                    BraintreePaypalCheckoutPaymentActivity,
                    paymentRequest,
                    this,
                    PaymentViewId.BRAINTREE_PAYPAL_CHECKOUT
                )
            }
        } catch (e: Throwable) {
            // The listener is removed if the host, session or launch step throws, and the error is
            // rethrown.
            paymentViewManager.removeListener(paymentCallback)
            throw e
        }

        val authResult = runCatching {
            authResultDeferred.await()
        }.also {
            // Runs on both success and failure of await, so the listener is removed before any
            // result or error is passed on.
            paymentViewManager.removeListener(paymentCallback)
        }.unwrap().getOrThrow()

        // An aborted flow and an auth error become different exceptions; only AuthSuccess yields
        // the token.
        return when (authResult) {
            is AuthResult.Aborted -> throw PaymentBusAbortException()
            is AuthResult.AuthError -> throw PaymentViewException()
            is AuthResult.AuthSuccess -> authResult.token
        }
    }

    /**
     * Bridges the handler's callback interface to the deferred that runCheckout awaits.
     */
    private class PaymentResultCallback(
        private val paymentId: String,
        private val deferred: CompletableDeferred<AuthResult>
    ) : PaymentCallback {
        override fun getMessage(): String = paymentId

        override fun accepts(result: PaymentResult2): Boolean = result is AuthResult

        /**
         * Only the first completion of the deferred counts; later results do not replace it.
         */
        override fun handle(result: PaymentResult2) {
            deferred.complete(result as AuthResult)
        }

        /**
         * Completing exceptionally makes the await in runCheckout throw this cause.
         */
        override fun onError(cause: Throwable) {
            deferred.completeExceptionally(cause)
        }
    }
}
