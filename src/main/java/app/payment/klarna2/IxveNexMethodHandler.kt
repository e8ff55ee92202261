/*
 * Builds payment method objects for the Klarna teaser from received payment methods. canHandle
 * accepts a received method only when its method string equals the OrderPaymentContext id.
 * awaitToken copies the received title, disabled flag, logo and amount condition into a
 * KlarnaTeaser with the KLARNA code. It adds title and logo resource ids from the shared
 * container, and passes the container and request handler on to IxveNexMethod.
 */
package app.payment.klarna2

import obderex.PaymentContainer
import app.payment.model.PaymentMethodReceived
import app.payment.model.PaymentMethodVital
import app.payment.provider.PaymentMethodType
import checkout.callbacks.RequestHandler
import app.payment.klarna.IxveNexMethod
import klarna.teaser.KlarnaTeaser
import klarna.teaser.OrderPaymentContext
import payment.await.PaymentMethodProvider

internal class IxveNexMethodHandler(
    private val commonContainer: PaymentContainer,
    private val klarnaRepository: RequestHandler
) : PaymentMethodProvider {
    /**
     * Holds the OrderPaymentContext object itself, which serves as both config and analytic and
     * supplies the id that canHandle matches.
     */
    private val klarnaConfig = OrderPaymentContext

    /**
     * Each call builds a new IxveNexMethod. titleAlpha and bannerPicture are read from the
     * shared teaser resources once per call.
     */
    override suspend fun awaitToken(
        paymentMethod: PaymentMethodReceived
    ) = IxveNexMethod(
        PaymentMethodVital(
            config = klarnaConfig,
            teaser = KlarnaTeaser(
                id = PaymentMethodType.KLARNA.code,
                title = paymentMethod.title,
                titleRes = commonContainer.teaserResources.titles.klarna as? Int,
                disabled = paymentMethod.disabled,
                logo = paymentMethod.logo,
                logoRes = commonContainer.teaserResources.logos.klarna as? Int,
                amountCondition = paymentMethod.amountCondition
            ),
            analytic = klarnaConfig
        ),
        commonContainer = commonContainer,
        klarnaRepository = klarnaRepository
    )

    /**
     * Matching is exact string equality, so a differently cased method is not handled.
     */
    override fun canHandle(paymentMethod: PaymentMethodReceived): Boolean =
        paymentMethod.method == klarnaConfig.id
}
