package app.payment.selection

import app.payment.mapping.PaymentInfoFactory
import app.payment.model.PaymentMethodReceived
import com.prirovan.core.data.CorePaymentMethodTeaser

/**
 * Fields are renamed on the way: method becomes methodId and logo becomes logoUrl; limits and
 * currency pass through.
 */
fun CorePaymentMethodTeaser.toPaymentMethodTeaser(): PaymentMethodReceived =
    PaymentInfoFactory.createPaymentInfo(
        methodId = this.method,
        title = this.title,
        logoUrl = this.logo,
        isDisabled = this.isDisabled,
        disabledReason = this.disabledReason,
        minAmount = this.minAmount,
        maxAmount = this.maxAmount,
        currency = this.currency,
    )
