/*
 * Maps a payment method response and a currency to PaymentMethodReceived through
 * PaymentInfoFactory, returning null whenever that factory does.
 */
package payment.mapper

import app.payment.mapping.PaymentInfoFactory
import app.payment.model.PaymentMethodReceived
import com.weltetro.payment.common.infrastructure.api.response.OrderPaymentMethodResponse

internal fun OrderPaymentMethodResponse.toPaymentMethod(currency: String): PaymentMethodReceived? =
    PaymentInfoFactory.createPaymentInfo(
        method,
        title,
        logo,
        disabled,
        disabledReason,
        minAmount,
        maxAmount,
        currency
    )
