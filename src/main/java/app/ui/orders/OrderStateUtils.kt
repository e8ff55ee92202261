/*
 * Decides whether an orders state counts as final.
 */
package app.ui.orders

import com.prirovan.app.presentation.dashboard.account.orders.OrdersState2

/**
 * Only Initial returns true; Loaded, Refreshing and Empty return false.
 */
fun OrdersState2.isOrderStateFinal() = when (this) {
    is OrdersState2.Initial -> true
    is OrdersState2.Loaded -> false
    is OrdersState2.Refreshing -> false
    is OrdersState2.Empty -> false
}
