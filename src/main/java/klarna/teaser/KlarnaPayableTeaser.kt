/*
 * Carries only the id, disabled flag and amount condition that PaymentInfo requires.
 */
package klarna.teaser

import app.payment.model.AmountCondition
import app.payment.model.PaymentInfo

data class KlarnaPayableTeaser(
    override val id: String,
    override val disabled: Boolean,
    override val amountCondition: AmountCondition
) : PaymentInfo
