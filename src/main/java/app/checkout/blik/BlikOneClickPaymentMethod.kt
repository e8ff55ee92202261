/*
 * Builds the BLIK one-click payment handlers for checkout: one handler for entering a code,
 * followed by one handler per distinct saved token returned by the payment API. Each child teaser
 * copies its title, logo, disabled flag and amount condition from this method's own teaser. That
 * teaser must be a BlikOneClickRequest, or the casts throw ClassCastException. The code handler
 * shows as the parent only when no tokens came back. Every handler shares this instance's
 * container and waitForFennoRel.
 */
package app.checkout.blik

import app.payment.api2.PaymentApi
import app.payment.blik3.BlikOneClickFlag
import app.payment.blik3.BlikOneClickIdProvider
import app.payment.blik3.BlikOneClickRequest
import app.payment.blik3.BlikOneClickToken
import app.payment.blik3.BlikOneClickTokenTeaser
import app.payment.model.PaymentAmount
import app.payment.model.PaymentMethodVital
import app.payment.provider.PaymentMethodType
import blik.BlikOneClickName
import blik.BlikOneClickProvider
import blik.BlikTeaser
import payment.blikcode.BlikOneClickCodeRepository
import obderex.PaymentContainer
import method.AuthToken2
import tokens.AsyncAuthToken
import method.PaymentMethodHandler
import payment.blik2.WaitForFennoRel

class BlikOneClickPaymentMethod(
    override val paymentMethodVital: PaymentMethodVital,
    private val commonContainer: PaymentContainer,
    private val blikOneClickCodeRepository: BlikOneClickCodeRepository,
    private val blikOneClickTokenRepository: PaymentApi,
    private val waitForFennoRel: WaitForFennoRel,
) : AuthToken2, AsyncAuthToken {

    /**
     * Builds the code-entry handler. reloadOtherTokens becomes displayAsParent. The title and logo
     * resources use `as? Int`, so any non-Int value turns into null instead of throwing.
     */
    private fun createCodePaymentState(reloadOtherTokens: Boolean) =
        payment.blik3.FennoRelMethod(
            paymentMethodVital = PaymentMethodVital(
                config = BlikOneClickName.INSTANCE,
                teaser = BlikTeaser(
                    id = PaymentMethodType.BLIK_ONE_CLICK_CODE.code,
                    title = (paymentMethodVital.teaser as BlikOneClickRequest).title,
                    titleRes = commonContainer.teaserResources.titles.blikOneClickCode as? Int,
                    logo = (paymentMethodVital.teaser as BlikOneClickRequest).logo,
                    logoRes = commonContainer.teaserResources.logos.blikOneClickCode as? Int,
                    disabled = (paymentMethodVital.teaser as BlikOneClickRequest).disabled,
                    parent = (paymentMethodVital.teaser as BlikOneClickRequest),
                    displayAsParent = reloadOtherTokens,
                    amountCondition = (paymentMethodVital.teaser as BlikOneClickRequest).amountCondition,
                ),
                analytic = BlikOneClickProvider.INSTANCE,
            ),
            commonContainer = commonContainer,
            blikOneClickCodeRepository = blikOneClickCodeRepository,
            waitForFennoRel = waitForFennoRel,
        )

    /**
     * Builds one handler per saved token. Its teaser id comes from buildTokenKey(token name), and
     * resolve uses that same key to remove duplicates. displayAsParent is always false here, so
     * only the code handler can show as the parent.
     */
    private fun createTokenPaymentState(blikOneClickToken: BlikOneClickToken) =
        payment.blik5.FennoRelMethod(
            paymentMethodVital = PaymentMethodVital(
                config = BlikOneClickIdProvider.instance,
                teaser = BlikOneClickTokenTeaser(
                    id = BlikOneClickTokenTeaser.buildTokenKey(blikOneClickToken.name),
                    title = (paymentMethodVital.teaser as BlikOneClickRequest).title,
                    titleRes = commonContainer.teaserResources.titles.blikOneClickToken as? Int,
                    logo = (paymentMethodVital.teaser as BlikOneClickRequest).logo,
                    logoRes = commonContainer.teaserResources.logos.blikOneClickToken as? Int,
                    disabled = (paymentMethodVital.teaser as BlikOneClickRequest).disabled,
                    parent = (paymentMethodVital.teaser as BlikOneClickRequest),
                    displayAsParent = false,
                    amountCondition = (paymentMethodVital.teaser as BlikOneClickRequest).amountCondition,
                    tokenName = blikOneClickToken.name,
                ),
                analytic = BlikOneClickFlag.instance,
            ),
            commonContainer = commonContainer,
            blikOneClickTokenRepository = blikOneClickTokenRepository,
            waitForFennoRel = waitForFennoRel,
        )

    override suspend fun resolve(amount: PaymentAmount): List<PaymentMethodHandler> {
        // Fetches tokens with the same BlikOneClickIdProvider config that the token handlers
        // carry. A handler is built for every returned token before duplicates are removed.
        val tokens = blikOneClickTokenRepository.execute(BlikOneClickIdProvider.instance).map {
            // The cast cannot fail, because createTokenPaymentState always builds a
            // BlikOneClickTokenTeaser. distinctBy keeps the first handler for each key. For
            // example, tokens named A, A and B whose keys are kA, kA and kB leave two handlers:
            // the first A, then B.
            createTokenPaymentState(it)
        }.distinctBy { (it.paymentMethodVital.teaser as BlikOneClickTokenTeaser).id }
        // The code handler always comes first. With zero tokens the result has one element, marked
        // as the parent. With two distinct tokens it has three elements, and the code handler is
        // not the parent.
        return listOf(createCodePaymentState(tokens.isEmpty())) + tokens
    }
}
