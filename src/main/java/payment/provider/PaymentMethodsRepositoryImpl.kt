package payment.provider

import app.checkout5.CheckoutApi
import obderex.PaymentContainer
import method.PaymentMethodHandler
import app.payment.model.PaymentDataReceived
import app.payment.model.PaymentOutcome
import app.payment.model.PaymentMethodVital
import belnetra.flow.BelneTraPaymentHandler
import app.payment.belneTra.BelneTraMethodType
import app.payment8.PaymentProcessor

/**
 * paymentBus.payWithOptions may run after construction, so the handler is built from paymentMethodVital
 * at call time, not stored.
 */
class PaymentMethodsRepositoryImpl(
    override val paymentMethodVital: PaymentMethodVital,
    private val commonContainer: PaymentContainer,
    private val belneTraRepository: PaymentProcessor,
) : PaymentMethodHandler {

    /**
     * A getter, not a stored value: each read builds a new handler, and the cast throws
     * ClassCastException when config is not a BelneTraMethodType.
     */
    private val paymentMethodsSource: CheckoutApi
        get() = BelneTraPaymentHandler(
            paymentMethodVital.teaser,
            paymentMethodVital.config as BelneTraMethodType,
            commonContainer,
            belneTraRepository
        )

    /**
     * Passed as a lambda, so no handler is built unless the bus calls it.
     */
    override suspend fun execute(
        orderId: String, paymentData: PaymentDataReceived
    ): PaymentOutcome = this.commonContainer.paymentBus.payWithOptions(
        orderId, { paymentMethodsSource }, paymentData
    )
}
