package app.checkbox

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

/** The style of OrderStatus's values (date, secondary text, status). */
@Immutable
data class OrderStatusStyle(val textStyle: TextStyle)
