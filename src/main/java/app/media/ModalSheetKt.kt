/*
 * Gives small helpers for a bottom sheet. DismissSheetThen makes back presses hide the sheet and
 * run an action, and rememberSwipeState keeps a CollapsingToolbarState built around a float state
 * saved across recreation.
 */
package app.media

import androidx.activity.compose.BackHandler
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DismissSheetThen(sheetState: SheetState, action: () -> Unit) {
    val scope = androidx.compose.runtime.rememberCoroutineScope()
    // action runs at once and does not wait for sheetState.hide() to finish.
    BackHandler {
        // hide() suspends, so it runs in a coroutine from the composition's scope.
        scope.launch { sheetState.hide() }
        action()
    }
}

@Composable
fun rememberSwipeState(
    swipeHeightDp : Float,
    density: Density = LocalDensity.current,
    sheetState: MutableState<Float> = rememberSaveable { mutableStateOf(0f) },
) : CollapsingToolbarState {
    // Only swipeHeightDp is a key, so a new density or sheetState keeps the earlier instance.
    return remember(swipeHeightDp) {
        CollapsingToolbarState(
            density = density,
            toolbarState = sheetState,
            swipeHeightDp = swipeHeightDp
        )
    }
}
