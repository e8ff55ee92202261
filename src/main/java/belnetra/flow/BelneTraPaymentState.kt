/*
 * Parcelable payment state carrying the order and request id, with reference returning
 * internalPaymentId.
 */
package belnetra.flow

import app.checkout5.FlowSource
import app.payment.model.Order
import kotlinx.parcelize.Parcelize

@Parcelize
data class BelneTraPaymentState(
    val teaserId: String,
    val internalPaymentId: String,
    override val order: Order
) : FlowSource {
    override val reference: String get() = internalPaymentId
}
