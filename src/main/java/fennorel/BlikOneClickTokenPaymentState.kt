package fennorel

import kotlinx.parcelize.Parcelize
import app.payment.model.Order
import state.PaymentState

@Parcelize
public data class BlikOneClickTokenPaymentState(
    override val teaserId: String,
    override val internalPaymentId: String,
    override val order: Order,
    override var paymentCreatedAt: Long? = null,
    val tokenName: String,
) :
    PaymentState
