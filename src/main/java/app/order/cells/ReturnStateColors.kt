/*
 * Picks the theme colour for a return state's label. It reads the current theme, so it must run
 * during composition. Cancelled and unknown states both use the neutral colour.
 */
package app.order.cells

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme2.ThemeProvider
import com.prirovan.core.data.CoreReturnState

@Composable
fun CoreReturnState.getStateColor(): Color {
    return when (this) {
        CoreReturnState.PENDING -> ThemeProvider.currentColors.warning
        CoreReturnState.CLOSED -> ThemeProvider.currentColors.success
        CoreReturnState.REJECTED -> ThemeProvider.currentColors.error
        CoreReturnState.CANCELED -> ThemeProvider.currentColors.neutral
        CoreReturnState.UNKNOWN -> ThemeProvider.currentColors.neutral
    }
}
