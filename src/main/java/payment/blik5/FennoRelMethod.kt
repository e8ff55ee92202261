/*
 * Pays an order through the shared payment bus. execute passes the order id and the received data
 * to payWithOptions, together with createBlikHandler as a factory, and the bus builds the
 * FennoRelHandler from that.
 */
package payment.blik5

import obderex.PaymentContainer
import app.payment.api2.PaymentApi
import app.payment.blik3.BlikOneClickIdProvider
import app.payment.blik3.BlikOneClickTokenTeaser
import app.payment.blik3.toPayableTeaser
import app.payment.model.PaymentDataReceived
import app.payment.model.PaymentMethodVital
import fennorel.FennoRelHandler
import method.PaymentMethodHandler
import payment.blik2.WaitForFennoRel

class FennoRelMethod(
    override val paymentMethodVital: PaymentMethodVital,
    private val commonContainer: PaymentContainer,
    private val blikOneClickTokenRepository: PaymentApi,
    private val waitForFennoRel: WaitForFennoRel
) : PaymentMethodHandler {

    override suspend fun execute(orderId: String, paymentData: PaymentDataReceived) = commonContainer.paymentBus.payWithOptions(
        orderId = orderId,
        apiProvider = ::createBlikHandler,
        paymentDataReceived = paymentData
    )

    /**
     * The casts throw ClassCastException unless the teaser is a BlikOneClickTokenTeaser and the
     * config is a BlikOneClickIdProvider. That happens when the bus calls this factory, not when
     * FennoRelMethod is constructed.
     */
    private fun createBlikHandler() = FennoRelHandler(
        teaser = (paymentMethodVital.teaser as BlikOneClickTokenTeaser).toPayableTeaser(),
        config = paymentMethodVital.config as BlikOneClickIdProvider,
        commonContainer,
        blikOneClickTokenRepository,
        waitForFennoRel
    )
}
