/*
 * Navigation destination for the argument-free stores screen, which shows PickupMapScreen. Its
 * content takes a SnackbarManager from the destination's dependency container and a recipient for
 * the nullable pickup point sent back by MapPointInfoSheetDestination. It passes both, with the
 * navigator, to the map screen.
 */
package app.navigation

import androidx.compose.runtime.Composable
import app.map3.PickupMapScreen
import app.ui.theme2.SnackbarManager
import com.prirovan.core.data.CorePickupPoint
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

object StoresScreen : NoArgsDestination {
  override val baseRoute: String = "stores_screen"

  /**
   * Route equals baseRoute because there are no arguments to append.
   */
  override val route: String = baseRoute

  // A destination without arguments is its own direction.
  operator fun invoke(): Direction = this

  @Composable
  override fun DestinationScope<Unit>.Content() {
    val dependenciesContainer = buildDependencies()
    val navigator = destinationsNavigator
    val snackbarManager = dependenciesContainer.require<SnackbarManager>()
    // The result type is nullable, so the map screen can receive null as well as a chosen point.
    val pickupPoint = resultRecipient<MapPointInfoSheetDestination, CorePickupPoint?>()
    PickupMapScreen(
      navigator = navigator,
      snackbarHandler = snackbarManager,
      selectedPointResultReceiver = pickupPoint
    )
  }
}
