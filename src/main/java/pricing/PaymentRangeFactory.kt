package pricing

import app.payment.model.AmountCondition
import app.payment.model.PaymentAmount
import app.payment.model.PaymentAmountFactory

/**
 * Both entry points drop non-positive bounds first, so buildCondition only ever receives positive
 * amounts or null.
 */
object PaymentRangeFactory {

    // Builds the condition from amounts that are already known to be positive.
    private fun buildCondition(min: PaymentAmount?, max: PaymentAmount?): AmountCondition {
        // Order and currency are checked only when both bounds exist; a lone Min or Max is built
        // without any check.
        return when {
            min != null && max != null -> {
                min.checkNotGreaterThan(max)
                min.checkSameCurrency(max)
                AmountCondition.Between(min, max)
            }

            min != null -> AmountCondition.Min(min)
            max != null -> AmountCondition.Max(max)
            else -> AmountCondition.None
        }
    }

    /**
     * Creates an [AmountCondition] from the given minimum and maximum amounts.
     *
     * If both values are provided and valid, the method creates a range.
     * If only one is provided, it creates a corresponding minimum or maximum amount condition.
     * If neither is valid, [AmountCondition.None] is returned.
     *
     * @param min The minimum amount, or null.
     * @param max The maximum amount, or null.
     * @return An [AmountCondition] representing the range or threshold.
     */
    fun createRange(min: PaymentAmount?, max: PaymentAmount?): AmountCondition {
        // Zero or negative bounds count as absent, so a min of 0 with a max of 50 yields Max(50),
        // not Between.
        val validMin = min?.takeIf { it.value > 0 }
        val validMax = max?.takeIf { it.value > 0 }

        return buildCondition(validMin, validMax)
    }

    /**
     * Creates an [AmountCondition] from raw numeric values and a currency.
     *
     * Converts positive [min] and [max] values to [PaymentAmount] instances using the specified [currency],
     * and builds the appropriate condition from them.
     *
     * @param min The minimum value, or null.
     * @param max The maximum value, or null.
     * @param currency The currency code to apply to both values.
     * @return An [AmountCondition] representing the range or threshold.
     */
    fun createRangeFromValues(min: Double?, max: Double?, currency: String): AmountCondition {
        // Non-positive raw values are filtered before PaymentAmountFactory.create, so it is never
        // called for them; null or non-positive on both sides gives None.
        val minAmount = min?.takeIf { it > 0 }?.let { PaymentAmountFactory.create(it, currency) }
        val maxAmount = max?.takeIf { it > 0 }?.let { PaymentAmountFactory.create(it, currency) }

        return buildCondition(minAmount, maxAmount)
    }

}
