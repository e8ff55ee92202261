/*
 * Wires a FennoRelFactory from a shared PaymentContainer and a PaymentApi. The API backs a BLIK
 * one-click code repository created by BlikOneClickCreator. The same container is passed to the
 * factory directly and also through createContainerView as waitForFennoRel.
 */
package payment.factory3

import obderex.PaymentContainer
import app.payment.api.PaymentApi
import blik2.FennoRelFactory
import payment.blikcode.BlikOneClickCodeRepository
import blik4.BlikOneClickCreator
import ui.container.createContainerView

internal fun createPaymentController(
    commonContainer: PaymentContainer,
    paymentApi: PaymentApi,
): FennoRelFactory =
    FennoRelFactory(
        commonContainer = commonContainer,
        blikOneClickCodeRepository = createPaymentRepository(paymentApi),
        waitForFennoRel = createContainerView(commonContainer),
    )

internal fun createPaymentRepository(paymentApi: PaymentApi): BlikOneClickCodeRepository =
    BlikOneClickCreator(paymentApi)
