/*
 * Plain value holder exposing id, disabled flag and amount condition as PaymentInfo.
 */
package payment.payu

import app.payment.model.AmountCondition
import app.payment.model.PaymentInfo

data class PayuGooglePayPayableTeaser(
    override val id: String,
    override val disabled: Boolean,
    override val amountCondition: AmountCondition
) : PaymentInfo
