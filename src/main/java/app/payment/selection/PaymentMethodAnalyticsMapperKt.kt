package app.payment.selection

import app.payment.model.OneClickFlag
import com.prirovan.app.domain.payment.PaymentMethodAnalytics

/**
 * Builds analytics from a flag, keeping its id and using isEnabled as the redirect-payment marker.
 */
fun OneClickFlag.toPaymentMethodAnalytics() =
    PaymentMethodAnalytics(
        id = this.id,
        isRedirectPayment = this.isEnabled
    )
