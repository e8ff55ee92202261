/*
 * Turns raw payment-method fields into a PaymentMethodReceived whose amount range comes from the
 * optional min, max and currency, or into null when the method value is absent.
 */
package app.payment.mapping

import app.payment.model.PaymentMethodReceived
import common.result.unwrap
import pricing.PaymentRangeFactory

object PaymentInfoFactory {
    fun createPaymentInfo(
        value: String?,
        title: String,
        icon: String?,
        disabled: Boolean,
        conditionType: String?,
        minAmount: Double?,
        maxAmount: Double?,
        currency: String,
    ): PaymentMethodReceived? {
        if (value == null) return null

        // Disabled payment methods are only kept for the RANGE condition type
        if (disabled && conditionType != "RANGE") {
            // For example, a disabled method with conditionType null is dropped here, while a
            // disabled method with RANGE continues.
            return null
        }

        // Exceptions from the constructor or the range factory are captured instead of thrown.
        val result = runCatching {
            PaymentMethodReceived(
                method = value,
                title = title,
                logo = icon ?: "",
                disabled = disabled,
                amountCondition = PaymentRangeFactory.createRangeFromValues(
                    min = minAmount,
                    max = maxAmount,
                    currency = currency
                )
            )
        }

        return result.unwrap().getOrNull()
    }
}
