package com.prirovan.app.presentation.dashboard.account.orders

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/** How the orders filter row draws its chips, and the padding around the row. */
enum class OrdersFilterStyle(val contentPadding: PaddingValues) {
    Pills(PaddingValues(horizontal = 16.dp, vertical = 12.dp)),
    Tags(PaddingValues(horizontal = 16.dp, vertical = 12.dp)),
}

@Composable
fun defaultFilterStyle(): OrdersFilterStyle = OrdersFilterStyle.Pills
