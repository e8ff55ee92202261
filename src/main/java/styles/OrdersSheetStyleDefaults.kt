package styles

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme2.ThemeProvider
import feedback.OrdersSheetStyle

/** The orders sheet's default style: a centred title, 16dp under the handle, 24dp above the list. */
val defaultStyle: OrdersSheetStyle
    @Composable get() = OrdersSheetStyle(TextAlign.Center, ThemeProvider.currentExtras.titleStyle, 16.dp, 24.dp, 16.dp, 0.dp)
