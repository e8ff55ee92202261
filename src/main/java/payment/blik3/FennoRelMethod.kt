/*
 * Runs a BLIK one-click payment for an order. execute passes the order id and payment data to the
 * shared payment bus, together with a factory that builds a BlikOneClickPaymentUseCase from this
 * handler's own fields. validate returns whatever PaymentItemMapper produces for the data's BLIK
 * code.
 */
package payment.blik3

import obderex.PaymentContainer
import app.blik.BlikOneClickPaymentUseCase
import app.payment.model.PaymentDataReceived
import app.payment.model.PaymentMethodVital
import method.PaymentMethodHandler
import app.payment.handlers.PaymentMethodProvider
import payment.blikcode.PaymentItemMapper
import blik.BlikOneClickName
import payment.blikcode.BlikOneClickCodeRepository
import payment.blik2.WaitForFennoRel

internal class FennoRelMethod(
    override val paymentMethodVital: PaymentMethodVital,
    private val commonContainer: PaymentContainer,
    private val blikOneClickCodeRepository: BlikOneClickCodeRepository,
    private val waitForFennoRel: WaitForFennoRel,
) : PaymentMethodHandler, PaymentMethodProvider {

    /**
     * Copies the teaser, config, container, code repository and waiter of the given handler.
     * paymentMethodVital.config must be a BlikOneClickName, or the cast throws ClassCastException.
     */
    private fun createComponent(method: FennoRelMethod) =
        BlikOneClickPaymentUseCase(
            teaser = method.paymentMethodVital.teaser,
            config = method.paymentMethodVital.config as BlikOneClickName,
            commonContainer = method.commonContainer,
            blikOneClickCodeRepository = method.blikOneClickCodeRepository,
            waitForFennoRel = method.waitForFennoRel
        )

    /**
     * The use case is passed as a lambda, so payWithOptions controls when it is built, and each
     * call of the lambda creates a new instance.
     */
    override suspend fun execute(orderId: String, paymentData: PaymentDataReceived) =
        commonContainer.paymentBus.payWithOptions(
            orderId,
            { createComponent(this) },
            paymentData
        )

    override fun validate(paymentData: PaymentDataReceived): List<Any> {
        // Only the BLIK code from the payment data is checked.
        return PaymentItemMapper.map(paymentData.blikCode)
    }
}
