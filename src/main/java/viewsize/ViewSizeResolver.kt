package viewsize

import android.view.View

/**
 * A [SizeResolver] that computes the size from the dimensions
 * of a [View]. Optionally subtracts the View's padding when computing size.
 */
class ViewSizeResolver(
    override val view: View,
    /** If true, subtract the [view]'s padding from its size. */
    override val subtractPadding: Boolean,
) : AmountCondition {

    /**
     * Suspends until both dimensions resolve; a WRAP_CONTENT dimension resolves to Undefined
     * rather than blocking.
     */
    override suspend fun size() = awaitSize()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ViewSizeResolver &&
            view == other.view &&
            subtractPadding == other.subtractPadding
    }

    /**
     * Combines the same two fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = view.hashCode()
        result = 31 * result + subtractPadding.hashCode()
        return result
    }
}
