/*
 * Drives a PayU Google Pay payment for one order through a resumable state object. submitOrder
 * builds that state, and saveOrder casts the snapshot back to it and runs executePayment.
 * executePayment validates the order, obtains or reuses the sender's middle result (asking a token
 * activity for a Google Pay token first), records a creation time, then waits for and verifies the
 * payment status. The middle result and creation time are cached on the state, so a repeated run
 * on the same state skips the token request and the send and keeps the first timestamp.
 */
package payment.payugooglepaypbl

import app.checkout5.CheckoutApi
import app.checkout5.OrderSnapshot
import app.order.OrderValidator
import obderex.PaymentContainer
import app.payment.model.Order
import app.payment.model.PaymentAction
import app.payment.model.PaymentDataReceived
import app.payment.model.PaymentInfo
import app.payment.model.PaymentOutcome
import app.payment.model.PaymentResult2
import app.payment.polling.PayuStatusCheck
import app.payment.polling.WaitForPaymentOptions
import app.payment.view.paymentId
import app.payment.view.PaymentViewId
import app.payu.flow.ConfigUpdateService
import com.weltetro.payment.common.application.exception.PaymentBusAbortException
import com.weltetro.payment.common.application.exception.PaymentDomainException
import com.weltetro.payment.common.application.exception.PaymentViewException
import com.weltetro.payment.payugooglepaypbl.presentation.activity.PayuGooglePayPblTokenActivity
import common.result.unwrap
import kotlinx.coroutines.CompletableDeferred
import messaging.MessageSender
import payment.payu.GooglePayTokenResult
import payment.payu.PaymentData
import payment.payu.PayuGooglePayPblTokenViewData
import payment.result2.PaymentCallback

/**
 * Checkout API for PayU Google Pay PBL payments.
 */
public class PayuGooglePayPblPaymentProcessor(
    override val checkoutConfig: PaymentInfo,
    private val config: PaymentData,
    private val commonContainer: PaymentContainer,
    private val payuGooglePayPblRepository: MessageSender,
    private val payuViewResultProvider: ConfigUpdateService,
) : CheckoutApi {
    /**
     * Does no network work: it only packs the payment id, this config's id and the order into a
     * fresh state whose cached fields start empty.
     */
    override suspend fun submitOrder(
        internalPaymentId: String,
        order: Order,
        paymentData: PaymentDataReceived,
    ): PayuGooglePayPblPaymentState {
        return PayuGooglePayPblPaymentState(
            internalPaymentId = internalPaymentId,
            teaserId = checkoutConfig.id,
            order = order,
        )
    }

    override suspend fun saveOrder(
        snapshot: OrderSnapshot,
    ): PaymentOutcome.Completed {
        // The cast throws ClassCastException for any snapshot that is not a
        // PayuGooglePayPblPaymentState, such as one built by another processor's submitOrder.
        return executePayment(snapshot as PayuGooglePayPblPaymentState)
    }

    /**
     * Builds a completed outcome without querying anything, with on-delivery payment fixed to
     * false.
     */
    override fun observeStatus(orderId: String): PaymentOutcome.Completed {
        return PaymentOutcome.Completed(
            orderId = orderId,
            isOnDeliveryPayment = false,
        )
    }

    public suspend fun executePayment(state: PayuGooglePayPblPaymentState): PaymentOutcome.Completed {
        // Validation runs first, so an invalid order is rejected before any token activity is
        // launched or anything is sent.
        OrderValidator.validate(state.order)

        // we may need to ask for google pay token:
        val orderPaymentMiddleResult = resolveOrderPaymentMiddleResult(state)

        val paymentCreatedAt = ensurePaymentCreatedAt(state, orderPaymentMiddleResult)
        // Polls for this order's payment, keyed by the stored creation time, with a 10-second
        // timeout; verify then checks the status before the completed outcome is returned.
        val paymentStatus = commonContainer.waitForPayment
                .waitForPayment(
                    WaitForPaymentOptions(
                        orderId = state.order.id,
                        paymentCreatedAt = paymentCreatedAt,
                        2,
                        timeoutSeconds = 10,
                    )
                )
        PayuStatusCheck.verify(paymentStatus)

        return observeStatus(state.order.id)
    }

    private suspend fun resolveOrderPaymentMiddleResult(
        state: PayuGooglePayPblPaymentState,
    ): PaymentAction {
        // The result is stored only after send returns, so a failure in the token step or in send
        // leaves the cache empty and the next run repeats both.
        return if (state.orderPaymentMiddleResult != null) {
            state.orderPaymentMiddleResult!!
        } else {
            val token = fetchGooglePayToken(state)
            val result = payuGooglePayPblRepository.send(config, state.order, token)
            state.orderPaymentMiddleResult = result
            result
        }
    }

    private suspend fun fetchGooglePayToken(
        state: PayuGooglePayPblPaymentState,
    ): String {
        val viewResultHandler = commonContainer.paymentViewResultHandler
        val paymentId = paymentId(state)

        // Bridges the callback into suspending code: handle completes it with the token result,
        // and onError completes it exceptionally.
        val waitingForPayuResult = CompletableDeferred<PaymentResult2>()

        val callback = object : PaymentCallback {
            // Returns the same paymentId that is passed to the activity as requestId, tying the
            // result to this request.
            override fun getMessage(): String = paymentId

            override fun handle(result: PaymentResult2) {
                waitingForPayuResult.complete(
                    result as GooglePayTokenResult
                )
            }

            override fun onError(cause: Throwable) {
                waitingForPayuResult.completeExceptionally(cause)
            }

            override fun accepts(result: PaymentResult2): Boolean {
                // Reports true only for GooglePayTokenResult, the type that handle casts to.
                return result is GooglePayTokenResult
            }
        }
        // The listener is registered before the launch, so a result that arrives straight away is
        // not lost.
        viewResultHandler.addListener(callback)
        val paymentDomainResult = try {
            // Skips the launch if a result or error already completed the deferred after
            // registration.
            if (!waitingForPayuResult.isCompleted) {
                val config = commonContainer.paymentDomainConfigProvider.get()
                val activityWrapper = commonContainer.paymentActivityWrapperProvider
                val wrapped = activityWrapper.await()
                wrapped.launch(
                    PayuGooglePayPblTokenActivity,
                    PayuGooglePayPblTokenViewData(
                        requestId = paymentId,
                        payuPosId = config.payUPosId,
                        payuMerchantName = config.payuMerchantName,
                        totalPrice = state.order.totalPrice,
                    ),
                    state,
                    PaymentViewId.PAYU_GOOGLE_PAY_PBL_TOKEN,
                )
            }

            // runCatching captures a failure from onError, and the callback is removed in every
            // case. The captured failure is rethrown afterwards by unwrap and getOrThrow.
            runCatching { waitingForPayuResult.await() }
        } finally {
            // Runs even when the launch or the await throws or the coroutine is cancelled, so no
            // stale listener remains.
            viewResultHandler.removeListener(callback)
        }
        val domainResults = paymentDomainResult.unwrap().getOrThrow() as GooglePayTokenResult

        // Only a success result yields the token; a view error becomes PaymentViewException and an
        // abort becomes PaymentBusAbortException.
        return when (domainResults) {
            is GooglePayTokenResult.PayuViewErrorResult -> throw PaymentViewException()
            is GooglePayTokenResult.PayuAbortResult -> throw PaymentBusAbortException()
            is GooglePayTokenResult.PayuSuccessResult -> {
                domainResults.googlePayToken
            }
        }
    }

    private suspend fun ensurePaymentCreatedAt(
        state: PayuGooglePayPblPaymentState,
        orderPaymentMiddleResult: PaymentAction,
    ): Long {
        val paymentCreatedAt = state.paymentCreatedAt
        // On the first run with a redirect action, applyUpdate receives the state and the
        // redirect, and then the current time is taken and stored. A later run returns that stored
        // time without calling applyUpdate again.
        if (paymentCreatedAt == null) {
            return when (orderPaymentMiddleResult) {
                is PaymentAction.RedirectAction -> {
                    payuViewResultProvider.applyUpdate(state) { orderPaymentMiddleResult }
                    commonContainer.clock.now()
                }

                else -> commonContainer.clock.now()
            }.also { state.paymentCreatedAt = it }
        }

        return paymentCreatedAt
    }
}
