package app.checkout.blik

import app.payment.api2.PaymentApi
import app.payment.blik3.BlikOneClickToken
import app.payment.blik3.BlikOneClickTokenCondition
import app.payment.blik3.BlikOneClickTokenName
import app.payment.blik3.BlikOneClickTokenTeaser
import app.payment.model.PaymentAmount
import app.payment.model.PaymentMethodVital
import app.payment.provider.PaymentMethodType
import blik.BlikOneClickCondition
import blik.BlikOneClickName
import blik.PillIconUpdater
import blikcode.BlikOneClickCodeRepository
import blikrequest.BlikOneClickRequest
import obderex.PaymentContainer
import method.AuthToken2
import methods.ButtonStyle
import method.PaymentMethodHandler
import payment.blik2.WaitForFennoRel

/**
 * Offers one BLIK code-entry option followed by one option per saved BLIK token.
 */
class BlikOneClickPaymentMethod(
    private val paymentMethodVital: PaymentMethodVital,
    private val commonContainer: PaymentContainer,
    private val blikOneClickCodeRepository: BlikOneClickCodeRepository,
    private val blikOneClickTokenRepository: PaymentApi,
    private val waitForFennoRel: WaitForFennoRel,
) : AuthToken2, ButtonStyle {

    override fun getPaymentMethod(): PaymentMethodVital = paymentMethodVital

    /**
     * Assumes the teaser is a BlikOneClickRequest; any other teaser type makes every cast here
     * throw ClassCastException. The title, subtitle, selection and amount condition are copied
     * from it.
     */
    private fun createCodePaymentState(reloadOtherTokens: Boolean) =
        payment.blik3.FennoRelMethod(
            paymentMethodVital = PaymentMethodVital(
                id = BlikOneClickName,
                teaser = PillIconUpdater(
                    code = PaymentMethodType.BLIK_ONE_CLICK_CODE.code,
                    title = (paymentMethodVital.teaser as BlikOneClickRequest).title,
                    titleColor = commonContainer.teaserResources.titleColors.blikCode,
                    subtitle = (paymentMethodVital.teaser as BlikOneClickRequest).subtitle,
                    subtitleColor = commonContainer.teaserResources.subtitleColors.blikCode,
                    isSelected = (paymentMethodVital.teaser as BlikOneClickRequest).isSelected,
                    blikOneClickRequest = (paymentMethodVital.teaser as BlikOneClickRequest),
                    reloadOtherTokens = reloadOtherTokens,
                    amountCondition = (paymentMethodVital.teaser as BlikOneClickRequest).amountCondition,
                ),
                amountCondition = BlikOneClickCondition,
            ),
            commonContainer = commonContainer,
            blikOneClickCodeRepository = blikOneClickCodeRepository,
            waitForFennoRel = waitForFennoRel,
        )

    /**
     * A token option never asks for other tokens to be reloaded. Its teaser code is derived from
     * the token name.
     */
    private fun createTokenPaymentState(blikOneClickToken: BlikOneClickToken) =
        payment.blik5.FennoRelMethod(
            paymentMethodVital = PaymentMethodVital(
                id = BlikOneClickTokenName,
                teaser = BlikOneClickTokenTeaser(
                    code = BlikOneClickTokenTeaser.codeForName(blikOneClickToken.name),
                    title = (paymentMethodVital.teaser as BlikOneClickRequest).title,
                    titleColor = commonContainer.teaserResources.titleColors.blikToken,
                    subtitle = (paymentMethodVital.teaser as BlikOneClickRequest).subtitle,
                    subtitleColor = commonContainer.teaserResources.subtitleColors.blikToken,
                    isSelected = (paymentMethodVital.teaser as BlikOneClickRequest).isSelected,
                    blikOneClickTokenRequest = (paymentMethodVital.teaser as BlikOneClickRequest),
                    reloadOtherTokens = false,
                    amountCondition = (paymentMethodVital.teaser as BlikOneClickRequest).amountCondition,
                    name = blikOneClickToken.name,
                ),
                amountCondition = BlikOneClickTokenCondition,
            ),
            commonContainer = commonContainer,
            blikOneClickTokenApi = blikOneClickTokenRepository,
            waitForFennoRel = waitForFennoRel,
        )

    override suspend fun getOneClickMethods(paymentAmount: PaymentAmount): List<PaymentMethodHandler> {
        // Tokens are fetched again on each call, so the list reflects the repository at that
        // moment.
        val tokens = blikOneClickTokenRepository.execute(BlikOneClickTokenName).map {
            createTokenPaymentState(it)
        }.distinctBy { (it.paymentMethodVital.teaser as BlikOneClickTokenTeaser).id }
        // The code option is always first. Other tokens are reloaded only when no token was found:
        // zero tokens give a one-item list with reloadOtherTokens set to true.
        return listOf(createCodePaymentState(tokens.isEmpty())) + tokens
    }
}
