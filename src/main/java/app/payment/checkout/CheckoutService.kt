package app.payment.checkout

import app.payment.flow.createPaymentVital
import app.payment.model.PaymentAmount
import app.payment.model.PaymentMethodReceived
import app.payment.model.PaymentMethodVital
import app.request.RequestHandler
import obderex.PaymentContainer
import payment.await.PaymentComponentBase
import payment.blik.FennoRelMethod
import payment.blik2.WaitForFennoRel
import payment2.PayuPblTeaser
import payment2.PaymentMethod
import payu.blik.teaser.FennoRelDefaults
import payu.blik.teaser.PblTeaser

/**
 * PayU's BLIK pay-by-link: paid by a BLIK code the buyer enters, created through [handler] and
 * confirmed in the banking app while [parent] waits.
 */
internal class CheckoutService(
    private val commonContainer: PaymentContainer,
    private val handler: RequestHandler,
    private val parent: WaitForFennoRel,
) : PaymentComponentBase {

    override fun supports(paymentMethod: PaymentMethodReceived, parentVital: PaymentMethodVital): Boolean =
        paymentMethod.method == PaymentMethod.BLIK.value

    /** The teaser is the pay-by-link one with the BLIK code input (PblTeaser); the config is the BLIK one. */
    override suspend fun create(received: PaymentMethodReceived, parentVital: PaymentMethodVital, amount: PaymentAmount): FennoRelMethod {
        val pbl = createPaymentVital(received, parentVital, commonContainer.paymentDomainConfigProvider, commonContainer.teaserResources, amount)
        val teaser = pbl.teaser as PayuPblTeaser
        return FennoRelMethod(
            PaymentMethodVital(
                FennoRelDefaults,
                PblTeaser(teaser.id, teaser.title, teaser.titleRes, teaser.disabled, teaser.logo, teaser.logoRes,
                    teaser.parent, teaser.displayAsParent, teaser.amountCondition),
                pbl.analytic,
            ),
            commonContainer, handler, parent,
        )
    }
}
