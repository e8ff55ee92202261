/*
 * Builds a navigation destination that shows pickup points on a map during checkout. The route
 * puts a required point type in the path and an optional selected point in the query. buildRoute
 * writes both values with the same adapters that argsFrom and arguments use to read them back.
 * Content reads the parsed args and takes a SnackbarManager from the dependencies. It also sets up
 * a way to receive results from MapPointInfoSheetDestination and a back navigator that returns a
 * CorePickupPoint.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.bundle.serializers.EnumAdapters
import app.bundle.serializers.PickupPointAdapters
import app.mappoints.MapPointsScreen
import app.ui.theme2.SnackbarManager
import com.prirovan.core.data.CorePickupPoint
import com.prirovan.core.data.CorePickupPointType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object CheckoutMapPointsDestination : NavDestination<CheckoutMapPointsDestination.NavArgs> {

    override val baseRoute = "checkout_map_points_screen"

    /**
     * route returns routePattern, so the route string keeps its placeholders, not concrete values.
     */
    override val route get() = routePattern

    override val routePattern: String =
        "$baseRoute/{mapPointsType}?selectedMapPoint={selectedMapPoint}"

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val dependencies = buildDependencies()
        val navArgs = navArgs
        val mapPointsType = navArgs.mapPointsType
        val selectedMapPoint = navArgs.selectedMapPoint
        val navigator = destinationsNavigator

        val snackbarManager: SnackbarManager =
            dependencies.require<SnackbarManager>()

        // receiver takes a nullable point from the info sheet. resultReceiver sends a non-null
        // point back when navigating back.
        val receiver = resultRecipient<MapPointInfoSheetDestination, CorePickupPoint?>()
        val resultReceiver = resultBackNavigator<CorePickupPoint>()

        MapPointsScreen(
            mapPointsType = mapPointsType,
            point = selectedMapPoint,
            navigator = navigator,
            snackbarHandler = snackbarManager,
            selectedPointResultReceiver = receiver,
            resultPusher = resultReceiver
        )
    }

    /**
     * If the adapter gives null for mapPointsType, this throws a RuntimeException.
     * selectedMapPoint is allowed to stay null.
     */
    override fun argsFrom(bundle: Bundle?) = NavArgs(
        mapPointsType = EnumAdapters.pickupPointTypeAdapter().safeGet(bundle, "mapPointsType") as CorePickupPointType?
            ?: throw RuntimeException("'mapPointsType' argument is mandatory, but was not present!"),
        selectedMapPoint = PickupPointAdapters.adapter().safeGet(bundle, "selectedMapPoint")
    )

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("mapPointsType") {
                type = EnumAdapters.pickupPointTypeAdapter()
            },
            navArgument("selectedMapPoint") {
                type = PickupPointAdapters.adapter()
                // Only the selected point is marked nullable, which matches the null check in
                // argsFrom.
                nullable = true
            },
        )

    fun buildRoute(
        mapPointsType: CorePickupPointType,
        selectedMapPoint: CorePickupPoint?
    ) = Direction(buildString {
        append(baseRoute).append("/")
        append(EnumAdapters.pickupPointTypeAdapter().serializeValue(mapPointsType))
        append("?")
        // The selectedMapPoint key is appended even when the value is null. How a null is encoded
        // depends on the adapter.
        append("selectedMapPoint").append("=").append(PickupPointAdapters.adapter().serializeValue(selectedMapPoint))
    })

    data class NavArgs(
        val mapPointsType: CorePickupPointType,
        val selectedMapPoint: CorePickupPoint?,
    )
}
