package payment.blik4

import blik.BlikOneClickFactory
import blik.BlikOneClickPaymentType
import blik.BlikOneClickRequest
import app.checkout.blik.BlikOneClickPaymentMethod
import blikcode.BlikOneClickCodeRepository
import app.payment.api2.PaymentApi
import payment.blik2.WaitForFennoRel
import obderex.PaymentContainer
import app.payment.model.PaymentMethodReceived
import app.payment.model.PaymentMethodVital
import payment.await.PaymentMethodProvider
import app.payment.provider.PaymentMethodType

class BlikOneClickPaymentProvider(
    private val commonContainer: PaymentContainer,
    private val blikOneClickCodeRepository: BlikOneClickCodeRepository,
    private val blikOneClickTokenRepository: PaymentApi,
    private val waitForFennoRel: WaitForFennoRel,
) : PaymentMethodProvider {
    private val paymentMethodType = BlikOneClickPaymentType

    /**
     * Only methods whose method string equals the one-click BLIK type's are handled here.
     */
    override fun isSupported(paymentMethod: PaymentMethodReceived): Boolean =
        paymentMethod.method == paymentMethodType.method

    /**
     * Each call builds a new session. Title, disabled state, logo and amount condition come from
     * the received method, while both teaser images come from the shared container's current
     * resources.
     */
    override suspend fun createSession(paymentMethod: PaymentMethodReceived) =
        BlikOneClickPaymentMethod(
            paymentMethodVital = PaymentMethodVital(
                paymentMethodType, BlikOneClickRequest(
                    method = PaymentMethodType.BLIK_ONE_CLICK_PROVIDER.code,
                    title = paymentMethod.title,
                    titleImage = commonContainer.teaserResources.titleImage().let { resource -> resource.current() },
                    disabled = paymentMethod.disabled,
                    image = paymentMethod.logo,
                    background = commonContainer.teaserResources.background().let { resource -> resource.current() },
                    amountCondition = paymentMethod.amountCondition
                ), BlikOneClickFactory
            ),
            container = commonContainer,
            codeRepository = blikOneClickCodeRepository,
            tokenRepository = blikOneClickTokenRepository,
            waitForPayment = waitForFennoRel
        )

}
