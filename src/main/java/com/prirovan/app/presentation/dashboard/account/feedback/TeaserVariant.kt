package com.prirovan.app.presentation.dashboard.account.feedback

import androidx.compose.ui.unit.dp
import feedback.OrdersListStyle

/** Which order cell the orders sheet's list draws: OrderTeaserCompactCell or OrderTeaserCell. */
enum class TeaserVariant { Compact, Detailed }

/** The orders sheet's list: compact cells, 1dp apart as in the orders screen. */
val defaultOrderListStyle = OrdersListStyle(1.dp, TeaserVariant.Compact)
