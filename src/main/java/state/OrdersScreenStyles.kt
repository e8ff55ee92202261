package state

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.ui.orders.OrdersScreenStyle

/** The orders screen's look: 16dp under the title. */
@Composable
fun ordersScreenStyle(): OrdersScreenStyle = OrdersScreenStyle(titleBottomPadding = 16.dp)
