/*
 * A PaymentInfo that carries only an id, a disabled flag and an amount condition.
 */
package app.payment.belneTra

import app.payment.model.AmountCondition
import app.payment.model.PaymentInfo

data class BelneTraPayableTeaser(
    override val id: String,
    override val disabled: Boolean,
    override val amountCondition: AmountCondition,
) : PaymentInfo
