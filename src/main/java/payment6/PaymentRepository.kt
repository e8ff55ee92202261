/*
 * Implements PaymentSource by forwarding two order-payment calls to PaymentApi, passing the
 * payment option's name and the order id. One call fetches a session string; the other creates a
 * payment carrying a PayPal token inside a Braintree PayPal data request. Each call turns any
 * failure other than cancellation into its own exception type.
 */
package payment6

import app.payment.api.PaymentApi
import app.payment.model.Order
import auth.result.AuthToken
import auth.result.PaymentMethodOption
import com.weltetro.payment.common.application.exception.CreateOrderPaymentException
import com.weltetro.payment.common.application.exception.GetOrderPaymentSessionException
import com.weltetro.payment.common.infrastructure.api.request.CreateOrderPaymentDataRequest
import com.weltetro.payment.common.infrastructure.api.request.CreateOrderPaymentRequest
import com.weltetro.payment.common.infrastructure.api.request.LppBraintreePaypalPaymentDataRequest
import kotlin.coroutines.cancellation.CancellationException
import payment.mapper.toNoAction
import payment.source.PaymentSource

class PaymentRepository(private val paymentApi: PaymentApi) : PaymentSource {
    override suspend fun getOrderPaymentSession(paymentMethod: PaymentMethodOption, order: Order): String {
        return try {
            // Only the session field of the API response is returned.
            paymentApi.getOrderPaymentSession(paymentMethod = paymentMethod.name, orderId = order.id).session
        } catch (e: Throwable) {
            // Every failure but cancellation reaches the caller as GetOrderPaymentSessionException.
            // One that is already of that type is rethrown as is, so it is never wrapped twice.
            throw if (e is GetOrderPaymentSessionException || e is CancellationException) e else GetOrderPaymentSessionException(e)
        }
    }

    override suspend fun createOrderPayment(paymentMethod: PaymentMethodOption, order: Order, payPalAuthentication: AuthToken) =
        try {
            // The flow is always "checkout", and the token comes from the given AuthToken; the
            // response passes through toNoAction, which sets the function's inferred return type.
            paymentApi.createOrderPayment(order.id, CreateOrderPaymentRequest(
                paymentMethod = paymentMethod.name,
                paymentData = CreateOrderPaymentDataRequest(
                    lppBraintreePaypal = LppBraintreePaypalPaymentDataRequest(
                        token =  payPalAuthentication.token,
                        flow = "checkout"
                    )
                )
            )).toNoAction()
        } catch (e: Throwable) {
            // Cancellation passes through unwrapped, so coroutine cancellation still propagates to
            // the caller.
            throw if (e is CreateOrderPaymentException || e is CancellationException) e else CreateOrderPaymentException(e)
        }
}
