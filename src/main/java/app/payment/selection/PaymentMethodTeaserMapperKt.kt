/*
 * Hands a core teaser's fields to PaymentInfoFactory, with method as value, logo as icon and
 * disabledReason as conditionType; a null from the factory is returned as is.
 */
package app.payment.selection

import app.payment.mapping.PaymentInfoFactory
import app.payment.model.PaymentMethodReceived
import com.prirovan.core.data.CorePaymentMethodTeaser

fun CorePaymentMethodTeaser.toPaymentMethodTeaser(): PaymentMethodReceived? =
    PaymentInfoFactory.createPaymentInfo(
        value = this.method,
        title = this.title,
        icon = this.logo,
        disabled = this.disabled,
        conditionType = this.disabledReason,
        minAmount = this.minAmount,
        maxAmount = this.maxAmount,
        currency = this.currency,
    )
