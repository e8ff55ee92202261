/*
 * Parcelable state of one BLIK code payment. Its reference is the internal payment id, and
 * paymentCreatedAt stays mutable so it can be stamped later.
 */
package app.blik

import app.model.NamedEntity
import app.payment.model.Order
import kotlinx.parcelize.Parcelize

@Parcelize
data class BlikOneClickCodePaymentState(
    val teaserId: String,
    val internalPaymentId: String,
    override val order: Order,
    override val blikCode: String,
    override var paymentCreatedAt: Long? = null
) : NamedEntity {
    override val reference: String get() = internalPaymentId
}
