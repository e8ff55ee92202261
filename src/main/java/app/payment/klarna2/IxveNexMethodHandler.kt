package app.payment.klarna2

import obderex.PaymentContainer
import app.payment.model.PaymentMethodReceived
import app.payment.model.PaymentMethodVital
import app.payment.provider.PaymentMethodType
import checkout.callbacks.RequestHandler
import klarna.teaser.KlarnaAnalytic
import klarna.teaser.KlarnaTeaser
import klarna.teaser.OrderPaymentContext
import payment.await.PaymentMethodProvider

internal class IxveNexMethodHandler(
    private val commonContainer: PaymentContainer,
    private val klarnaRepository: RequestHandler
) : PaymentMethodProvider {
    /**
     * This is the OrderPaymentContext object itself, so building and matching share one config.
     */
    private val klarnaConfig = OrderPaymentContext

    /**
     * Each call builds a new IxveNexMethod. titleAlpha and bannerPicture are read from the
     * shared teaser resources once per call.
     */
    override suspend fun createPaymentOrder(
        paymentMethod: PaymentMethodReceived
    ) = IxveNexMethod(
        PaymentMethodVital(
            config = klarnaConfig,
            teaser = KlarnaTeaser(
                id = PaymentMethodType.KLARNA.code,
                title = paymentMethod.title,
                titleAlpha = commonContainer.teaserResources.titleAlpha.value,
                isDisabled = paymentMethod.disabled,
                icon = paymentMethod.logo,
                bannerPicture = commonContainer.teaserResources.bannerPicture.value,
                amountCondition = paymentMethod.amountCondition
            ),
            analytic = KlarnaAnalytic
        ),
        commonContainer = commonContainer,
        klarnaRepository = klarnaRepository
    )

    /**
     * Matching uses klarnaConfig.method, while the teaser id comes separately from
     * PaymentMethodType.KLARNA.code.
     */
    override fun supportsPaymentMethod(paymentMethod: PaymentMethodReceived): Boolean =
        paymentMethod.method == klarnaConfig.method
}
