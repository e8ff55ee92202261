package ui.pill

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

/** Dismissing the sheet (back, as a pull on its pill would) calls [onDismiss] instead of closing it unanswered. */
@Composable
fun PillIconUpdater(onDismiss: () -> Unit) {
    BackHandler(onBack = onDismiss)
}
