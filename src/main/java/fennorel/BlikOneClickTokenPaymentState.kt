/*
 * Parcelable state of a BLIK one-click token payment, whose reference is the internal payment id
 * and whose creation time stays null until stamped.
 */
package fennorel

import kotlinx.parcelize.Parcelize
import app.payment.model.Order
import app.model.TimestampedEntity

@Parcelize
public data class BlikOneClickTokenPaymentState(
    val teaserId: String,
    val internalPaymentId: String,
    override val order: Order,
    override var paymentCreatedAt: Long? = null,
    val tokenName: String,
) :
    TimestampedEntity {
    override val reference: String get() = internalPaymentId
}
