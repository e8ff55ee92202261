/*
 * Wraps the orders screen's title bottom padding with value equality.
 */
package app.ui.orders

import androidx.compose.ui.unit.Dp

class OrdersScreenStyle(
    val titleBottomPadding: Dp
) {

    override fun toString(): String {
        return "OrdersScreenStyle(" +
                "titleBottomPadding=$titleBottomPadding" +
                ")"
    }

    /**
     * Equality and the hash both depend only on titleBottomPadding, so equal paddings always give
     * equal styles.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrdersScreenStyle) return false

        if (titleBottomPadding != other.titleBottomPadding) return false

        return true
    }

    override fun hashCode(): Int {
        return titleBottomPadding.hashCode()
    }
}
