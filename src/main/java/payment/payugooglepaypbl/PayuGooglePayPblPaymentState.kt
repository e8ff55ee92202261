/*
 * Carries one payment's progress: the ids and order fixed at creation, plus the action and
 * creation time filled in during execution so a rerun can resume.
 */
package payment.payugooglepaypbl

import app.checkout5.FlowSource
import app.payment.model.Order
import app.payment.model.PaymentAction
import kotlinx.parcelize.Parcelize

/**
 * Parcelable state of a PayU Google Pay PBL payment.
 * */
@Parcelize
public data class PayuGooglePayPblPaymentState internal constructor(
    public val teaserId: String,
    val internalPaymentId: String,
    override val order: Order,
    public var orderPaymentMiddleResult: PaymentAction? = null,
    public var paymentCreatedAt: Long? = null,
) : FlowSource {
    override val reference: String get() = internalPaymentId
}
