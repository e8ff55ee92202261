/*
 * Implements the order-payment repository by calling the payment API and converting its responses
 * into domain models. Each of the three suspend queries wraps any failure in its own call-specific
 * exception. Coroutine cancellation, and exceptions already of that type, pass through unchanged.
 * Private extension functions turn the order response and raw status strings into domain types.
 */
package orderpayment

import app.payment.api.PaymentApi
import com.weltetro.payment.common.application.exception.GetOrderException
import com.weltetro.payment.common.application.exception.GetOrderPaymentStatusException
import com.weltetro.payment.common.application.exception.GetPaymentMethodsException
import com.weltetro.payment.common.infrastructure.api.response.OrderResponse
import payment.mapper.toPaymentMethod
import app.payment.model.Order
import app.payment.model.PaymentAmount
import app.payment.model.PaymentMethodReceived
import app.payment.model.PaymentStatus
import repository.OrderPaymentRepository
import kotlin.coroutines.cancellation.CancellationException

class OrderPaymentApiRepository(
    private val paymentApi: PaymentApi,
) : OrderPaymentRepository {

    override suspend fun getOrder(orderId: String): Order {
        return try {
            paymentApi.getOrder(orderId).toOrder()
        } catch (e: Throwable) {
            // Cancellation is rethrown untouched so coroutine cancellation still propagates. An
            // exception already of the target type is not wrapped a second time. Failures in
            // response mapping also land here, because the mapping runs inside the try.
            if (e is GetOrderException || e is CancellationException) {
                throw e
            } else {
                throw GetOrderException(e)
            }
        }
    }

    override suspend fun getOrderPaymentStatus(orderId: String): PaymentStatus {
        return try {
            paymentApi.getOrderPaymentStatus(orderId).status.toPaymentStatus()
        } catch (e: Throwable) {
            if (e is GetOrderPaymentStatusException || e is CancellationException) {
                throw e
            } else {
                throw GetOrderPaymentStatusException(e)
            }
        }
    }

    override suspend fun getOrderPaymentMethods(
        orderId: String,
        lang: String,
    ): List<PaymentMethodReceived> {
        return try {
            // mapNotNull drops any method that toPaymentMethod maps to null, so the result can be
            // shorter than the API list, or empty.
            paymentApi.getOrderPaymentMethods(orderId).mapNotNull { it.toPaymentMethod(lang) }
        } catch (e: Throwable) {
            if (e is GetPaymentMethodsException || e is CancellationException) {
                throw e
            } else {
                throw GetPaymentMethodsException(e)
            }
        }
    }

    /**
     * canPayOrder is true only when some available option is named exactly "PAY_ORDER". An empty
     * option list gives false.
     */
    private fun OrderResponse.toOrder(): Order {
        return Order(
            id = order.id,
            paymentMethod = order.paymentMethod,
            canPayOrder = availableOptions.any { it.name == "PAY_ORDER" },
            paymentStatus = order.paymentStatus.toPaymentStatus(),
            totalPrice = PaymentAmount(order.finalPrice, order.currency),
        )
    }

    /**
     * Matching is exact and case-sensitive, so "Capture" falls through to UNKNOWN.
     */
    private fun String?.toPaymentStatus(): PaymentStatus {
        return when (this) {
            "order" -> PaymentStatus.CREATED
            "capture" -> PaymentStatus.COLLECTED
            "authorization" -> PaymentStatus.PAID
            "void" -> PaymentStatus.CANCELLED
            "refund" -> PaymentStatus.REFUNDED
            // A missing status maps to UNPAID, which is kept separate from an unrecognised string.
            null -> PaymentStatus.UNPAID
            else -> PaymentStatus.UNKNOWN
        }
    }
}
