/*
 * Submits a NewPayU order payment. handleStep builds a CreateOrderPaymentRequest from the payment
 * data and the order id, sends it through PaymentApi.createOrderPayment, and maps the response
 * with toPaymentAction. Failures are never returned as a Result but thrown, so callers get either
 * a PaymentAction or an exception.
 */
package payment.newpayu

import app.payment.api.PaymentApi
import app.payment.model.Order
import app.payment.model.PaymentAction
import checkout.steps.StepHandler
import com.weltetro.payment.common.application.exception.CreateOrderPaymentException
import com.weltetro.payment.common.infrastructure.api.request.CreateOrderPaymentDataRequest
import com.weltetro.payment.common.infrastructure.api.request.CreateOrderPaymentRequest
import com.weltetro.payment.common.infrastructure.api.request.LppNewPayUPaymentDataRequest
import kotlin.coroutines.cancellation.CancellationException
import payment.mapper.toPaymentAction
import payment2.NewPayUPaymentData

internal class NewPayUPaymentProcessor(private val paymentApi: PaymentApi) : StepHandler {
    override suspend fun handleStep(
        newPayUPaymentData: NewPayUPaymentData,
        order: Order
    ): PaymentAction = runCatching {
        // The BLIK code from the payment data is sent as authorizationCode, while type and value
        // are copied directly from the same data.
        paymentApi.createOrderPayment(
            orderId = order.id,
            request = CreateOrderPaymentRequest(
                paymentMethod = newPayUPaymentData.orderPaymentMethod,
                paymentData = CreateOrderPaymentDataRequest(
                    lppNewPayU = LppNewPayUPaymentDataRequest(
                        type = newPayUPaymentData.paymentType,
                        value = newPayUPaymentData.value,
                        authorizationCode = newPayUPaymentData.blikCode
                    )
                )
            )
        ).toPaymentAction()
    }
        .onFailure {
            // Rethrows instead of returning a failed Result. Anything that is not already a
            // CreateOrderPaymentException or a cancellation is wrapped in one.
            when (it) {
                is CreateOrderPaymentException, is CancellationException -> {
                    // Cancellation passes through unwrapped so coroutine cancellation still
                    // reaches the caller.
                    throw it
                }
                else -> {
                    // Every failure branch throws, so the following getOrThrow only ever returns
                    // the successful PaymentAction.
                    throw CreateOrderPaymentException(it)
                }
            }
        }.getOrThrow()
}
