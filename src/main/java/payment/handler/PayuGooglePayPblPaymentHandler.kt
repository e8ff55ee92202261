/*
 * Pays an order with PayU's Google Pay by giving the payment bus a factory for
 * PayuGooglePayPblPaymentProcessor. The bus, not this class, decides when the processor is built
 * and run.
 */
package payment.handler

import app.payment.model.PaymentDataReceived
import app.payment.model.PaymentMethodVital
import app.payu.flow.ConfigUpdateService
import messaging.MessageSender
import method.PaymentMethodHandler
import obderex.PaymentContainer
import payment.payu.PaymentData
import payment.payugooglepaypbl.PayuGooglePayPblPaymentProcessor

/** Pays an order with Google Pay through PayU, run by the payment bus like the other PayU methods. */
class PayuGooglePayPblPaymentHandler(
    override val paymentMethodVital: PaymentMethodVital,
    private val commonContainer: PaymentContainer,
    private val payuGooglePayPblRepository: MessageSender,
    private val payuViewResultProvider: ConfigUpdateService,
) : PaymentMethodHandler {

    /**
     * The interface's orderId arrives here as paymentId and is passed on as the order id. Each
     * call of apiProvider builds a new processor from the method's teaser and the PaymentData
     * object, which holds PayU's method, type and value.
     */
    override suspend fun execute(paymentId: String, paymentData: PaymentDataReceived) =
        commonContainer.paymentBus.payWithOptions(
            orderId = paymentId,
            apiProvider = {
                PayuGooglePayPblPaymentProcessor(
                    paymentMethodVital.teaser,
                    PaymentData,
                    commonContainer,
                    payuGooglePayPblRepository,
                    payuViewResultProvider,
                )
            },
            paymentDataReceived = paymentData,
        )
}
