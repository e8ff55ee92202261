/*
 * Exposes the current NavDestination as Compose state derived from the back-stack entry state.
 */
package app.navigation.destinations

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.compose.currentBackStackEntryAsState

/**
 * The destination of the current back-stack entry, updated on each navigation.
 */
@Composable
fun NavController.currentDestinationAsState(): State<NavDestination?> {
    // Reading this state makes the caller recompose on back-stack changes.
    val entry = currentBackStackEntryAsState()
    // remember keeps one derived state across recompositions; it notifies readers only when the
    // derived destination differs from the previous one.
    return remember { derivedStateOf { entry.value?.destination } }
}
