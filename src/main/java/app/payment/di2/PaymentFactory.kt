package app.payment.di2

import blik3.BlikOneClickFactory
import payment3.FennoRelRepository
import payment3.SynchronizedFennoRelRepository
import containerview.createContainerView
import paymentapi.PaymentApi
import obderex.PaymentContainer
import paymentdomain.PaymentRepository

/**
 * paymentApi here receives the synchronized repository, not the raw PaymentApi passed in.
 */
fun createPaymentContainer(
    commonContainer: PaymentContainer,
    paymentApi: PaymentApi,
) = BlikOneClickFactory(
    container = commonContainer,
    paymentApi = createPaymentDataSource(
        paymentApi = paymentApi
    ),
    containerView = createContainerView(
        app = commonContainer
    )
)

/**
 * The plain repository is only reachable through the synchronized wrapper.
 */
fun createPaymentDataSource(
    paymentApi: PaymentApi
): PaymentRepository = SynchronizedFennoRelRepository(
    repository = FennoRelRepository(
        dataSource = paymentApi
    )
)
