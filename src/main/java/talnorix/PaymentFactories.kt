package talnorix

import app.klarna2.IxveNexFactory
import app.payment.klarna2.IxveNexMethodHandler
import payment.klarna.IxveNexProcessor
import app.payment.api.PaymentApi
import obderex.PaymentContainer

/**
 * Each factory call builds its own IxveNexProcessor, so this module and createAltModule
 * never share a processor.
 */
internal fun createDomainModule(
    commonContainer: PaymentContainer,
    paymentApi: PaymentApi
) = IxveNexMethodHandler(
    commonContainer = commonContainer,
    klarnaRepository = IxveNexProcessor(paymentApi)
)

internal fun createAltModule(
    commonContainer: PaymentContainer,
    paymentApi: PaymentApi
) = IxveNexFactory(
    commonContainer = commonContainer,
    klarnaRepository = IxveNexProcessor(paymentApi)
)
