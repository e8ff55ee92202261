package payment.blik

import payment.blikcode.PaymentItemMapper
import obderex.PaymentContainer
import app.payment.blik.PayuBlikPblPaymentProcessor
import app.checkout5.CheckoutApi
import app.request.RequestHandler
import app.payment.model.PaymentDataReceived
import app.payment.model.PaymentMethodVital
import blik.BlikTeaser
import method.AuthToken2
import method.PaymentMethodHandler
import app.payment.handlers.PaymentMethodProvider
import payment.blik2.WaitForFennoRel
import payu.blik.teaser.FennoRelDefaults
import tokens.ConditionalAuthToken

class FennoRelMethod(
    override val paymentMethodVital: PaymentMethodVital,
    private val commonContainer: PaymentContainer,
    private val payuBlikPblRepository: RequestHandler,
    private val waitForFennoRel: WaitForFennoRel,
) : PaymentMethodHandler, ConditionalAuthToken, PaymentMethodProvider {

    /**
     * Checks only the BLIK code of the received data: the errors found.
     */
    override fun validate(paymentData: PaymentDataReceived): List<Any> {
        return PaymentItemMapper.map(paymentData.blikCode)
    }

    /**
     * True only if some item is BLIK one-click's code option whose teaser is not disabled; an empty list gives
     * false. The teaser must be a BlikTeaser or the cast throws.
     */
    override fun isSuperseded(paymentMethods: List<AuthToken2>): Boolean {
        return paymentMethods.any { it is payment.blik3.FennoRelMethod && !(it.paymentMethodVital.teaser as BlikTeaser).disabled }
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

    override suspend fun execute(orderId: String, paymentData: PaymentDataReceived) = commonContainer.paymentBus.payWithOptions(orderId, ::createPaymentSource, paymentData)
}
