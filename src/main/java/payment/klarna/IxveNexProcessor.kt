package payment.klarna

import app.payment.api.PaymentApi
import app.payment.model.Order
import app.payment.model.PaymentAction
import checkout.callbacks.RequestHandler
import com.weltetro.payment.common.application.exception.CreateOrderPaymentException
import com.weltetro.payment.common.application.exception.GetOrderPaymentSessionException
import com.weltetro.payment.common.infrastructure.api.request.CreateOrderPaymentDataRequest
import com.weltetro.payment.common.infrastructure.api.request.CreateOrderPaymentRequest
import com.weltetro.payment.common.infrastructure.api.request.LppIxveNexDataRequest
import klarna.teaser.OrderPaymentContext
import kotlin.coroutines.cancellation.CancellationException
import payment.mapper.toNoAction

/**
 * Two steps: process fetches the order's payment session, and processNamed creates the payment
 * with an authorization token.
 */
internal class IxveNexProcessor(private val paymentApi: PaymentApi) : RequestHandler {
    override suspend fun process(
        orderPaymentContext: OrderPaymentContext,
        order: Order
    ): String = runCatching {
        paymentApi.getOrderPaymentSession(
            paymentMethod = orderPaymentContext.id,
            orderId = order.id
        ).session
    }
        .onFailure {
            // onFailure rethrows, so the returned Result never holds a failure and callers receive
            // the exception instead. Cancellation is rethrown as is; any other throwable is wrapped in
            // GetOrderPaymentSessionException, so this step surfaces one exception type.
            when (it) {
                is CancellationException -> {
                    throw it
                }
                is GetOrderPaymentSessionException -> {
                    throw it
                }
                else -> {
                    throw GetOrderPaymentSessionException(it)
                }
            }
        }.getOrThrow()

    /**
     * The token is sent only inside the lppKlarna part of the request.
     */
    override suspend fun processNamed(
        orderPaymentContext: OrderPaymentContext,
        order: Order,
        authorizationToken: String
    ): PaymentAction = runCatching {
        paymentApi.createOrderPayment(
            orderId = order.id,
            request = CreateOrderPaymentRequest(
                paymentMethod = orderPaymentContext.id,
                paymentData = CreateOrderPaymentDataRequest(
                    lppKlarna = LppIxveNexDataRequest(
                        token = authorizationToken
                    )
                )
            )
        ).toNoAction()
    }
        .onFailure {
            // Same rethrow rule: an existing CreateOrderPaymentException is thrown unchanged
            // rather than wrapped twice, cancellation is rethrown as is, and anything else is wrapped in one.
            when (it) {
                is CancellationException -> {
                    throw it
                }
                is CreateOrderPaymentException -> {
                    throw it
                }
                else -> {
                    throw CreateOrderPaymentException(it)
                }
            }
        }.getOrThrow()
}
