package app.payment.belneTra

import paymentmodel.AmountCondition
import app.payment.model.PaymentInfo

/**
 * As a data class, equality compares id, disabled and amountCondition.
 */
data class BelneTraPayableTeaser(
    override val id: String,
    override val disabled: Boolean,
    val amountCondition: AmountCondition,
) : PaymentInfo
