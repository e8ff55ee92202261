package app.payment.selection

import app.payment.model.PaymentItem
import com.prirovan.app.domain.payment.PaymentMethod
import com.prirovan.app.domain.payment.PaymentMethodAnalytics

/**
 * Wraps a PaymentItem as a PaymentMethod: display fields pass across, the item itself becomes
 * teaser, and analytics may be null.
 */
fun PaymentItem.toPaymentMethod(analytics: PaymentMethodAnalytics?) =
    PaymentMethod(
        id = id,
        teaser = this,
        title = title,
        logoUrl = logo,
        disabled = disabled,
        titleRes = titleRes,
        analytics = analytics
    )
