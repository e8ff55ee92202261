/*
 * Maps an order status to a theme colour in two steps. The private stateType property sorts each
 * status into done, failed, unknown or pending, and color() turns that group into the success,
 * error or warning colour. UNKNOWN gets the same error colour as FAILED. Because color() reads
 * ThemeProvider, it can only be called from a composable.
 */
package app.order.cells

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme2.ThemeProvider
import com.prirovan.core.data.CoreOrderStateType
import com.prirovan.core.data.CoreOrderStatus

@Composable
fun CoreOrderStatus.color(): Color =
    when (stateType) {
        CoreOrderStateType.PENDING ->
            ThemeProvider.currentColors.warning
        CoreOrderStateType.DONE ->
            ThemeProvider.currentColors.success
        CoreOrderStateType.FAILED, CoreOrderStateType.UNKNOWN ->
            ThemeProvider.currentColors.error
    }

/** Received orders are done, cancelled or unrealised ones failed, the rest still pending. */
private val CoreOrderStatus.stateType: CoreOrderStateType
    get() = when (this) {
        CoreOrderStatus.RECEIVED -> CoreOrderStateType.DONE
        CoreOrderStatus.CANCELED, CoreOrderStatus.UNREALIZED, CoreOrderStatus.MISSED -> CoreOrderStateType.FAILED
        // Every status not named in these branches falls through to else and counts as pending.
        CoreOrderStatus.UNKNOWN -> CoreOrderStateType.UNKNOWN
        else -> CoreOrderStateType.PENDING
    }
