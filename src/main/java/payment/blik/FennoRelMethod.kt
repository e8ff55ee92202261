package payment.blik

import payment.blikcode.PaymentItemMapper
import obderex.PaymentContainer
import app.payment.blik.PayuBlikPblPaymentProcessor
import app.checkout5.CheckoutApi
import app.request.RequestHandler
import app.payment.model.PaymentDataReceived
import app.payment.model.PaymentMethodVital
import method.PaymentMethodHandler
import app.payment.handlers.PaymentMethodProvider
import payment.blik2.WaitForFennoRel
import payu.blik.teaser.FennoRelDefaults

class FennoRelMethod(
    override val paymentMethodVital: PaymentMethodVital,
    private val commonContainer: PaymentContainer,
    private val payuBlikPblRepository: RequestHandler,
    private val waitForFennoRel: WaitForFennoRel,
) : PaymentMethodHandler, PaymentMethodProvider {

    /**
     * Checks only the BLIK code of the received data: the errors found.
     */
    override fun validate(paymentData: PaymentDataReceived): List<Any> {
        return PaymentItemMapper.map(paymentData.blikCode)
    }

    // HELD OUT (method.PaymentMethodChecker and blikmethod.BlikMethodItem are declared nowhere; nothing calls it):
    // /**
    //  * True only if some item is a BlikMethodItem whose teaser is not disabled; an empty list gives
    //  * false. The teaser must be a BlikTeaser or the cast throws.
    //  */
    // override fun hasFennoRel(paymentMethods: List<AuthToken2>): Boolean {
    //     return paymentMethods.any { it is BlikMethodItem && !(it.paymentMethodVital.teaser as BlikTeaser).isDisabled }
    // }

    /**
     * Config must be FennoRelDefaults, otherwise the cast throws when the bus invokes this
     * factory.
     */
    private fun createPaymentSource(): CheckoutApi {
        return PayuBlikPblPaymentProcessor(
            paymentMethodVital.teaser, paymentMethodVital.config as FennoRelDefaults,
            commonContainer, payuBlikPblRepository, waitForFennoRel,
        )
    }

    override suspend fun execute(orderId: String, paymentData: PaymentDataReceived) = commonContainer.paymentBus.payWithOptions(orderId, ::createPaymentSource, paymentData)
}
