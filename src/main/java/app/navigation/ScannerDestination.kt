/*
 * Registers the scanner screen as a destination without arguments, using one fixed string for
 * route, baseRoute and routePattern.
 */
package app.navigation

import androidx.compose.runtime.Composable
import app.scanner.ScannerScreen
import app.ui.theme2.SnackbarManager
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope

object ScannerDestination : ScreenDestination {

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // The SnackbarManager is taken from these built dependencies and passed along with the
        // navigator.
        val dependencies = buildDependencies()
        ScannerScreen(
            destinationsNavigator,
            dependencies.require<SnackbarManager>(),
        )
    }

    override val route: String = "scanner_screen"
    override val baseRoute: String = route
    override val routePattern: String = route
}
