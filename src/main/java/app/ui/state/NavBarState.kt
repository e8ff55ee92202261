package app.ui.state

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraph

/**
 * Whether the soft keyboard is shown, updated as it opens and closes.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun keyboardVisibleAsState(): State<Boolean> = rememberUpdatedState(WindowInsets.isImeVisible)

/**
 * Whether the current destination is the root of the back stack: opened from the bottom bar (which
 * pops everything under it) rather than pushed from another screen. The bottom bar stays on the
 * cart only then (VisibleBottomBarDestination.visibleOnyForRootDestination).
 */
fun NavController.isLoggedIn(): Boolean =
    currentBackStack.value.count { it.destination !is NavGraph } <= 1
