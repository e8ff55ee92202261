package app.media

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter

/**
 * Calls [onDismiss] each time [sheetState] settles hidden after this sheet was shown (the user
 * swiped it away or tapped outside it), while the sheet is still the current entry: a sheet that
 * navigation leaves (to a screen it opens, or back) hides too.
 */
@Composable
fun SheetDismissHandler(sheetState: ModalBottomSheetState, onDismiss: () -> Unit) {
    val currentOnDismiss by rememberUpdatedState(onDismiss)
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    LaunchedEffect(sheetState) {
        snapshotFlow { sheetState.currentValue }
            .distinctUntilChanged()
            .drop(1)
            .filter { it == ModalBottomSheetValue.Hidden && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) }
            .collect { currentOnDismiss() }
    }
}
