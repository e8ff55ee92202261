/*
 * Checks an amount against a condition: both bounds are inclusive, and None accepts every amount.
 */
package pricing

import app.payment.model.AmountCondition
import app.payment.model.PaymentAmount

fun AmountCondition.containsAmount(amount: PaymentAmount): Boolean {
    return when (this) {
        is AmountCondition.None -> true
        is AmountCondition.Min -> min <= amount
        is AmountCondition.Max -> max >= amount
        is AmountCondition.Between -> min <= amount && max >= amount
    }
}
