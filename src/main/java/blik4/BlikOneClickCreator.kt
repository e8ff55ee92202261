/*
 * Sends a BLIK one-click payment for an order through PaymentApi, builds the request from the
 * payment method's id and the user's code, and passes the API result through toNoAction; any other
 * failure reaches callers as CreateOrderPaymentException.
 */
package blik4

import app.payment.api.PaymentApi
import app.payment.model.Order
import blik.BlikOneClickName
import payment.blikcode.BlikOneClickCodeRepository
import com.weltetro.payment.common.application.exception.CreateOrderPaymentException
import com.weltetro.payment.common.infrastructure.api.request.CreateOrderPaymentDataRequest
import com.weltetro.payment.common.infrastructure.api.request.CreateOrderPaymentRequest
import com.weltetro.payment.common.infrastructure.api.request.LppNewPayUBlikOneClickPaymentDataRequest
import payment.mapper.toNoAction
import kotlin.coroutines.cancellation.CancellationException

internal class BlikOneClickCreator(private val paymentApi: PaymentApi) : BlikOneClickCodeRepository {
    override suspend fun createOrderPayment(
        name: BlikOneClickName,
        order: Order,
        code: String
    ) = try {
        // The order id is given as a separate argument, and name.id goes into the request body as
        // the payment method; the code sits nested inside the one-click payment data.
        paymentApi.createOrderPayment(
            orderId = order.id,
            request = CreateOrderPaymentRequest(
                paymentMethod = name.id,
                paymentData = CreateOrderPaymentDataRequest(
                    lppNewPayUBlikOneClick = LppNewPayUBlikOneClickPaymentDataRequest(
                        code = code
                    )
                )
            )
        ).toNoAction()
    } catch (exception: Throwable) {
        // Callers see CreateOrderPaymentException or a cancellation. One already of that type is
        // rethrown unchanged rather than wrapped twice, and any other Throwable becomes its cause.
        throw if (exception is CreateOrderPaymentException || exception is CancellationException) {
            // Passing a CancellationException through unchanged lets coroutine cancellation carry
            // on up the stack instead of being reported as a failed payment.
            exception
        } else {
            CreateOrderPaymentException(exception)
        }
    }
}
