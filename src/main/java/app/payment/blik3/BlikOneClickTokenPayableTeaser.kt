/*
 * Keeps a BLIK one-click token teaser's id, disabled flag, amount condition and token name as
 * PaymentInfo.
 */
package app.payment.blik3

import app.payment.model.AmountCondition
import app.payment.model.PaymentInfo

data class BlikOneClickTokenPayableTeaser(
    override val id: String,
    override val disabled: Boolean,
    override val amountCondition: AmountCondition,
    val tokenName: String
) : PaymentInfo
