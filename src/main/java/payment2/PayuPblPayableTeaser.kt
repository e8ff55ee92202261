/*
 * A payable payment entry that carries only an id, a disabled flag and an amount condition.
 */
package payment2

import app.payment.model.AmountCondition
import app.payment.model.PaymentInfo

public data class PayuPblPayableTeaser(
    override val id: String,
    override val disabled: Boolean,
    override val amountCondition: AmountCondition
) : PaymentInfo
