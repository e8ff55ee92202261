package navigation

import app.data.OrderSummary
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * Opens the details of [order] on the route of app.navigation.OrderScreen
 * (order_screen/{orderId}?orderNumber={orderNumber}); a store order's transaction number goes
 * along as its order number.
 */
fun DestinationsNavigator.navToOrder(order: OrderSummary) {
    navigate("order_screen/${order.orderId}" + (order.transactionNumber?.let { "?orderNumber=$it" } ?: ""))
}
