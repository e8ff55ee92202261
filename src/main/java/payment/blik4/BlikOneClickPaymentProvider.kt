/*
 * Supplies the BLIK one-click payment method. canHandle picks a received method only when its
 * method string equals the BLIK one-click type id. awaitToken then builds a
 * BlikOneClickPaymentMethod. It merges the title, disabled flag, logo and amount condition sent by
 * the server with local title and logo resource ids from the container. It also hands over the
 * code and token repositories and the wait helper that the method uses later.
 */
package payment.blik4

import blik.BlikOneClickName
import blik.BlikOneClickProvider
import app.payment.blik3.BlikOneClickRequest
import app.checkout.blik.BlikOneClickPaymentMethod
import payment.blikcode.BlikOneClickCodeRepository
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
    private val paymentMethodType = BlikOneClickName.INSTANCE

    /**
     * Matching is exact string equality, so any other method value is left to other providers.
     */
    override fun canHandle(paymentMethod: PaymentMethodReceived): Boolean =
        paymentMethod.method == paymentMethodType.id

    /**
     * Nothing here suspends; the object is only assembled. Each `as? Int` gives a null resource id
     * when the container entry is not an Int.
     */
    override suspend fun awaitToken(paymentMethod: PaymentMethodReceived) =
        BlikOneClickPaymentMethod(
            paymentMethodVital = PaymentMethodVital(
                paymentMethodType, BlikOneClickRequest(
                    id = PaymentMethodType.BLIK_ONE_CLICK_PROVIDER.code,
                    title = paymentMethod.title,
                    titleRes = commonContainer.teaserResources.titles.blikOneClickProvider as? Int,
                    disabled = paymentMethod.disabled,
                    logo = paymentMethod.logo,
                    logoRes = commonContainer.teaserResources.logos.blikOneClickProvider as? Int,
                    amountCondition = paymentMethod.amountCondition
                ), BlikOneClickProvider.INSTANCE
            ),
            commonContainer = commonContainer,
            blikOneClickCodeRepository = blikOneClickCodeRepository,
            blikOneClickTokenRepository = blikOneClickTokenRepository,
            waitForFennoRel = waitForFennoRel
        )

}
