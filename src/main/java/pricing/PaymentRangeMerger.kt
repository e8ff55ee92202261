package pricing

import app.payment.model.AmountCondition
import app.payment.model.StatusHolder
import app.payment.model.StatusProvider

/**
 * Merges two [AmountCondition] ranges into their intersection.
 *
 * - The minimum becomes the largest of all defined minimums,
 * - the maximum becomes the smallest of all defined maximums.
 *
 * Bounds of the same kind are checked to share a currency.
 *
 * @param other Second range to merge with this one.
 * @return A new [AmountCondition] representing the merged range.
 */
fun AmountCondition.mergeRanges(other: AmountCondition): AmountCondition {
    // A condition that does not implement StatusProvider contributes no minimum; the same applies
    // to StatusHolder for the maximum.
    val status = (this as? StatusProvider)?.status

    val status2 = (this as? StatusHolder)?.heldStatus

    val minOther = (other as? StatusProvider)?.status
    val statusOther = (other as? StatusHolder)?.heldStatus

    // Currency is compared only when both sides define that kind of bound.
    if (minOther != null && status != null) status.checkSameCurrency(minOther)
    if (statusOther != null && status2 != null) status2.checkSameCurrency(statusOther)
    // Largest minimum and smallest maximum win: Min(10) merged with Between(20, 50) gives 20 to
    // 50.
    val mixOf = listOfNotNull(status, minOther).maxByOrNull { it.value }
    val mixOfMax = listOfNotNull(status2, statusOther).minByOrNull { it.value }
    return PaymentRangeFactory.createRange(mixOf, mixOfMax)
}
