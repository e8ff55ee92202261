/*
 * Shows the content of a bottom sheet back stack entry and reports later changes in the sheet's
 * shown state through callbacks. Nothing runs while host is null.
 */
package sheet.navigation

import layout.i_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.snapshotFlow
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.LocalOwnersProvider
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import l1.r0_2

@Composable
internal fun i_2.SheetContentHost(
    host: NavBackStackEntry?,
    sheetState: r0_2,
    saveableStateHolder: SaveableStateHolder,
    onSheetShown: (NavBackStackEntry) -> Unit,
    onSheetDismissed: (NavBackStackEntry) -> Unit,
) {
    if (host != null) {
        // Keeps the running effect calling the latest callbacks, so it does not restart when the
        // caller passes new lambdas.
        val currentOnSheetShown by rememberUpdatedState(onSheetShown)
        val currentOnSheetDismissed by rememberUpdatedState(onSheetDismissed)
        // Collection restarts when sheetState or host changes. drop(1) runs after
        // distinctUntilChanged, so the values true, true, false produce one dismissed call.
        LaunchedEffect(sheetState, host) {
            // Skip the initial value and only react to later visibility changes
            snapshotFlow { sheetState.n() }
                .distinctUntilChanged()
                .drop(1)
                .collect { isShown ->
                    if (isShown) currentOnSheetShown(host) else currentOnSheetDismissed(host)
                }
        }

        // Gives the content this entry's lifecycle, view model store and saved state owners, with
        // saveable state kept in saveableStateHolder.
        host.LocalOwnersProvider(saveableStateHolder) {
            // The entry's destination must be a BottomSheetNavigator.Destination, or this cast
            // throws ClassCastException.
            val destination = host.destination as BottomSheetNavigator.Destination
            destination.content(this@SheetContentHost, host)
        }
    }
}
