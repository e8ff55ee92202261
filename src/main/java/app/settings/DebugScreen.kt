/*
 * Shows the debug screen by passing the view model, navigator and snackbar manager on to
 * DebugComposable.
 */
package app.settings

import androidx.compose.runtime.Composable
import app.ui.theme2.SnackbarManager
import com.prirovan.app.presentation.dashboard.account.debug.AccountDebugViewModel
import com.prirovan.app.presentation.dashboard.account.debug.DebugComposable
import org.koin.androidx.compose.koinViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
internal fun DebugScreen(
    destinationsNavigator: DestinationsNavigator,
    snackbarHandler: SnackbarManager,
    viewModel: AccountDebugViewModel = koinViewModel(),
) {
    DebugComposable(viewModel, destinationsNavigator, snackbarHandler)
}
