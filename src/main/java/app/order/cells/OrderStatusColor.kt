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
            ThemeProvider.currentColors().pending()
        CoreOrderStateType.DONE ->
            ThemeProvider.currentColors().done()
        // UNKNOWN shares the failed colour, so an unrecognised state is never shown as pending or
        // done.
        CoreOrderStateType.FAILED, CoreOrderStateType.UNKNOWN ->
            ThemeProvider.currentColors().failed()
    }
