/*
 * Builds a BlikOneClickFactory from a common container, a view made from that container, and a
 * FennoRelRepository over the API wrapped in SynchronizedFennoRelRepository.
 */
package app.payment.di2

import blik3.BlikOneClickFactory
import payment3.FennoRelRepository
import payment3.SynchronizedFennoRelRepository
import ui.container.createContainerView
import app.payment.api.PaymentApi
import obderex.PaymentContainer
import app.payment.api2.PaymentApi as PaymentRepository

/**
 * Each call builds a new repository chain, and commonContainer is passed both directly and into
 * createContainerView.
 */
internal fun createPaymentContainer(
    commonContainer: PaymentContainer,
    paymentApi: PaymentApi,
) = BlikOneClickFactory(
    commonContainer = commonContainer,
    blikOneClickTokenRepository = createPaymentDataSource(
        paymentApi = paymentApi
    ),
    waitForFennoRel = createContainerView(
        commonContainer
    )
)

/**
 * The input is the api PaymentApi, but the result is typed as the api2 PaymentApi, imported under
 * the alias PaymentRepository.
 */
fun createPaymentDataSource(
    paymentApi: PaymentApi
): PaymentRepository = SynchronizedFennoRelRepository(
    blikOneClickTokenRepository = FennoRelRepository(
        paymentApi = paymentApi
    )
)
