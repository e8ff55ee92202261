/*
 * Sends a payment for an order by building a create-order-payment request from the payment data
 * and an authorization code, calling the payment API, and mapping the response to the
 * PaymentAction the caller acts on next.
 */
package app.payment3

import app.payment.api.PaymentApi
import app.payment.model.Order
import app.payment.model.PaymentAction
import com.weltetro.payment.common.application.exception.CreateOrderPaymentException
import com.weltetro.payment.common.infrastructure.api.request.CreateOrderPaymentDataRequest
import com.weltetro.payment.common.infrastructure.api.request.CreateOrderPaymentRequest
import com.weltetro.payment.common.infrastructure.api.request.LppNewPayUPaymentDataRequest
import messaging.MessageSender
import payment.mapper.toPaymentResult
import payment.payu.PaymentData
import kotlin.coroutines.cancellation.CancellationException

/**
 * Implements MessageSender over the injected PaymentApi and keeps no other state.
 */
class PaymentOrderService(private val paymentApi: PaymentApi) : MessageSender {

    /**
     * The order id is passed as a separate argument. Type, value and the caller's authorization
     * code are nested under lppNewPayU, and paymentMethod comes from the same PaymentData.
     */
    override suspend fun send(
        paymentData: PaymentData,
        order: Order,
        authorizationCode: String
    ): PaymentAction {
        // The try is an expression, so the mapped PaymentAction it yields is what send returns.
        return try {
            paymentApi.createOrderPayment(
                orderId = order.id,
                request = CreateOrderPaymentRequest(
                    paymentMethod = paymentData.paymentMethod(),
                    paymentData = CreateOrderPaymentDataRequest(
                        lppNewPayU = LppNewPayUPaymentDataRequest(
                            type = paymentData.type(),
                            value = paymentData.value(),
                            authorizationCode = authorizationCode
                        )
                    )
                )
            ).toPaymentResult()
        } catch (exception: Throwable) {
            // Apart from cancellation, callers only ever see CreateOrderPaymentException. One already
            // of that type, or a cancellation, is rethrown as is, so it is not wrapped twice. Any
            // other failure, including one from toPaymentResult, is wrapped.
            throw when (exception) {
                is CancellationException -> exception
                is CreateOrderPaymentException -> exception
                else -> CreateOrderPaymentException(exception)
            }
        }
    }
}
