/*
 * Parcelable snapshot of one PBL payment; paymentCreatedAt stays null until the payment is
 * created.
 */
package app.payu.pbl

import app.checkout5.FlowSource
import app.payment.model.Order
import kotlinx.parcelize.Parcelize

/**
 * State of a PayU PBL payment.
 */
@Parcelize
data class PayuPblPaymentState(
    val teaserId: String,
    val internalPaymentId: String,
    override val order: Order,
    val method: String,
    var paymentCreatedAt: Long? = null,
) : FlowSource {
    /**
     * The flow reference is the internal payment id.
     */
    override val reference: String get() = internalPaymentId
}
