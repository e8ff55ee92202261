package blik

import app.payment.model.AmountCondition
import app.payment.model.PaymentInfo

/** The BLIK one-click code option of a payment state being resumed: its id, availability and amount condition. */
data class OneClickPayment(
    override val id: String,
    override val disabled: Boolean,
    override val amountCondition: AmountCondition,
) : PaymentInfo
