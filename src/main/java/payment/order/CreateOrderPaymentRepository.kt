/*
 * Sends a payment for an order: fields read from defaults plus the given authorization code are
 * nested into a create-order-payment request, posted for the order's id through paymentApi, and
 * the response is mapped with toNoAction. Any failure is rethrown from onFailure, so callers
 * receive either a successful Result or an exception, never a failed Result.
 */
package payment.order

import app.payment.api.PaymentApi
import app.payment.model.Order
import app.request.RequestHandler
import com.weltetro.payment.common.application.exception.CreateOrderPaymentException
import com.weltetro.payment.common.infrastructure.api.request.CreateOrderPaymentDataRequest
import com.weltetro.payment.common.infrastructure.api.request.CreateOrderPaymentRequest
import com.weltetro.payment.common.infrastructure.api.request.LppNewPayUPaymentDataRequest
import payment.mapper.toNoAction
import kotlin.coroutines.cancellation.CancellationException
import payu.blik.teaser.FennoRelDefaults

class CreateOrderPaymentRepository(
    private val paymentApi: PaymentApi,
) : RequestHandler {

    override suspend fun handleRequest(
        defaults: FennoRelDefaults,
        order: Order,
        code: String
    ) = runCatching {
        // Inside with, the unqualified type, value and paymentMethod are taken from defaults.
        val response = with(defaults) {
            val newPayUPaymentDataRequest = LppNewPayUPaymentDataRequest(
                type = type,
                value = value,
                authorizationCode = code,
            )
            val createOrderPaymentDataRequest = CreateOrderPaymentDataRequest(lppNewPayU = newPayUPaymentDataRequest)
            val request = CreateOrderPaymentRequest(
                paymentMethod = paymentMethod,
                paymentData = createOrderPaymentDataRequest
            )
            paymentApi.createOrderPayment(
                orderId = order.id,
                request = request
            )
        }

        // Reached only when createOrderPayment returns without throwing.
        response.toNoAction()
    }.onFailure { throwable ->
        throw if (throwable is CreateOrderPaymentException || throwable is CancellationException) {
            // Already the expected type, or a cancellation, so it is thrown as is rather than wrapped.
            throwable
        } else {
            // Other failures are wrapped, passing the original throwable in.
            CreateOrderPaymentException(throwable)
        }
    }
}
