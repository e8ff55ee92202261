/*
 * Sends the payment for an order: submitOrder narrows the generic input to OrderPaymentInput and
 * delegates to createOrderPayment, which builds a request from the input's payload, calls the
 * payment API with the order's id and maps the reply to a payment result. Callers see failures
 * only as CreateOrderPaymentException or cancellation.
 */
package app.payment.usecase

import app.payment.api.PaymentApi
import app.payment.model.Order
import app.payment.model.IdProvider
import app.payment.order.OrderPaymentApi
import app.teaser.OrderPaymentInput
import com.weltetro.payment.common.application.exception.CreateOrderPaymentException
import com.weltetro.payment.common.infrastructure.api.request.CreateOrderPaymentRequest
import payment.mapper.toPaymentResult
import kotlin.coroutines.cancellation.CancellationException

class CreateOrderPaymentHandler (
    private val paymentApi: PaymentApi
) : OrderPaymentApi {

    /**
     * The cast is evaluated before createOrderPayment is entered, so an input of another type
     * fails with ClassCastException rather than CreateOrderPaymentException.
     */
    override suspend fun submitOrder(
        orderInput: IdProvider,
        order: Order
    ) = createOrderPayment(orderInput as OrderPaymentInput, order)


    suspend fun createOrderPayment(orderInput: OrderPaymentInput, order: Order) =
        try {
            // The request carries only the input's payload; its second field is left null.
            val createPaymentRequest = CreateOrderPaymentRequest(orderInput.payload, null)
            paymentApi.createOrderPayment(
                order.id,
                createPaymentRequest
            ).toPaymentResult()
        } catch (ex: Throwable) {
            // Any other failure, including in toPaymentResult, is wrapped, and an existing
            // CreateOrderPaymentException or a CancellationException is rethrown as is.
            throw if (ex is CreateOrderPaymentException || ex is CancellationException) ex else CreateOrderPaymentException(ex)
        }

}
