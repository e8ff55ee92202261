package payment5

import com.weltetro.payment.common.application.exception.CreateOrderPaymentException
import com.weltetro.payment.common.infrastructure.api.request.CreateOrderPaymentRequest
import app.payment.model.Order
import app.payment.api.PaymentApi
import app.payment.model.PaymentAction
import app.payment8.PaymentProcessor
import payment.mapper.toPaymentAction
import app.payment.belneTra.BelneTraMethodType
import kotlin.coroutines.cancellation.CancellationException

/**
 * Creates order payments through [PaymentApi].
 */
class CreateOrderPaymentUseCaseImpl(private val paymentApi: PaymentApi) : PaymentProcessor {

    /**
     * Creates a payment for [order] with the given payment method and maps the response
     * to a payment action.
     *
     * @param belneTraMethodType The payment method to be used for the transaction.
     * @param order The order for which the payment is being created.
     * @throws CreateOrderPaymentException if creating or mapping the payment fails.
     */
    override suspend fun process(
        belneTraMethodType: BelneTraMethodType,
        order: Order
    ): PaymentAction.RedirectAction {
        // Every failure but cancellation, including one from toPaymentAction mapping the response,
        // leaves this method as a CreateOrderPaymentException.
        return try {
            val request = CreateOrderPaymentRequest(belneTraMethodType.id, null)
            val paymentResponse = paymentApi.createOrderPayment(order.id, request)
            paymentResponse.toPaymentAction()
        } catch (exception: Throwable) {
            // An existing CreateOrderPaymentException or a cancellation is rethrown as is, so it is
            // never nested inside another one. Any other Throwable is wrapped as its cause.
            throw if (exception is CreateOrderPaymentException || exception is CancellationException) exception else CreateOrderPaymentException(
                exception
            )
        }
    }
}
