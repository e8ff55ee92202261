package payment.blik

import mapper.PaymentItemMapper
import obderex.PaymentContainer
import app.payment.blik.PayuBlikPblPaymentProcessor
import app.checkout5.CheckoutApi
import app.request.RequestHandler
import app.payment.model.PaymentDataReceived
import app.payment.model.PaymentMethodVital
import blik.BlikTeaser
import blikmethod.BlikMethodItem
import method.AuthToken2
import method.PaymentMethodChecker
import method.PaymentMethodHandler
import method.PaymentMethodProvider
import payment.blik2.WaitForFennoRel
import payu.blik.teaser.FennoRelDefaults

class FennoRelMethod(
    override val paymentMethodVital: PaymentMethodVital,
    private val commonContainer: PaymentContainer,
    private val payuBlikPblRepository: RequestHandler,
    private val waitForFennoRel: WaitForFennoRel,
) : PaymentMethodHandler, PaymentMethodChecker, PaymentMethodProvider {

    /**
     * Turns only the BLIK code of the received data into payment items.
     */
    override fun parsePaymentMethods(paymentData: PaymentDataReceived): List<AuthToken2> {
        return PaymentItemMapper.map(paymentData.blikCode)
    }

    /**
     * True only if some item is a BlikMethodItem whose teaser is not disabled; an empty list gives
     * false. The teaser must be a BlikTeaser or the cast throws.
     */
    override fun hasFennoRel(paymentMethods: List<AuthToken2>): Boolean {
        return paymentMethods.any { it is BlikMethodItem && !(it.paymentMethodVital.teaser as BlikTeaser).isDisabled }
    }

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

    override suspend fun execute(orderId: String, paymentData: PaymentDataReceived) {
        return commonContainer.paymentBus.payWithOptions(orderId, ::createPaymentSource, paymentData)
    }
}
