/*
 * Builds a bottom-sheet destination that shows a card for a single pickup point, with an optional
 * distance and a flag for whether the point can be picked. The point travels in the route as a
 * path segment through a custom adapter, and the other two values travel as query parameters.
 * asRoute writes all three, argsFrom reads them back into NavArgs, and Content forwards them to
 * pickupPointCard. Content also passes a navigator that can return a CorePickupPoint to the screen
 * that opened the sheet.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.map.ui.pickupPointCard
import app.bundle.serializers.PickupPointAdapters
import com.prirovan.core.data.CorePickupPoint
import com.ramcosta.composedestinations.navargs.primitives.DestinationsBooleanNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsFloatNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.Direction

object MapPointInfoSheetDestination : ArgsScreenDestination<MapPointInfoSheetDestination.NavArgs> {
    override val baseRoute: String = "map_point_info_sheet"

    /**
     * mapPoint sits in the path, so a route without it cannot match; distance and selectableMode
     * are query keys and may be omitted.
     */
    override val route: String = buildString {
        append("${baseRoute}/")
        append("{mapPoint}?")
        append("distance={distance}")
        append("&selectableMode={selectableMode}")
    }

    /**
     * Shown as a bottom sheet rather than a full screen.
     */
    override val style: DestinationStyle = DestinationStyleBottomSheet

    data class NavArgs(val mapPoint: CorePickupPoint, val distance: Float?, val selectableMode: Boolean = false)

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("mapPoint") {
                /**
                 * The same PickupPointAdapters adapter is used here, in argsFrom and in asRoute,
                 * so the point written into the route can be parsed back.
                 */
                type = PickupPointAdapters.adapter()
            },
            navArgument("distance") {
                type = DestinationsFloatNavType
                // Nullable but given no default value, unlike selectableMode below.
                nullable = true
            },
            navArgument("selectableMode") {
                type = DestinationsBooleanNavType
                // This default is what lets argsFrom expect a non-null Boolean when the route
                // leaves selectableMode out.
                defaultValue = false
            }
        )

    override fun argsFrom(bundle: Bundle?): NavArgs {
        // Throws rather than returning NavArgs when the point cannot be read, because NavArgs has
        // no nullable point.
        val mapPoint: CorePickupPoint = (PickupPointAdapters.adapter().safeGet(bundle, "mapPoint") as CorePickupPoint?) ?: throw RuntimeException("'mapPoint' argument is mandatory, but was not present!")
        val distance: Float? = DestinationsFloatNavType.safeGet(bundle, "distance")
        // Reaching this throw means the key is absent even though a default of false is declared
        // for it.
        val selectableMode: Boolean = DestinationsBooleanNavType.safeGet(bundle, "selectableMode") ?: throw RuntimeException("'selectableMode' argument is not mandatory and not nullable but was not present!")
        return NavArgs(mapPoint = mapPoint, distance = distance, selectableMode = selectableMode)
    }

    /**
     * Unlike the NavArgs constructor, selectableMode has no default here, so every caller chooses
     * it explicitly.
     */
    fun asRoute(mapPoint: CorePickupPoint, distance: Float?, selectableMode: Boolean): Direction {
        return Direction(
            "$baseRoute/${PickupPointAdapters.adapter().serializeValue(mapPoint)}?distance=${DestinationsFloatNavType.serializeValue(distance)}&selectableMode=${DestinationsBooleanNavType.serializeValue(selectableMode)}"
        )
    }

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val navArgs: NavArgs = navArgs
        val mapPoint: CorePickupPoint = navArgs.mapPoint
        val distance: Float? = navArgs.distance
        val selectableMode: Boolean = navArgs.selectableMode
        // Lets the card send a CorePickupPoint back to whichever screen opened this sheet.
        val resultBackNavigator = resultBackNavigator<CorePickupPoint>()

        pickupPointCard(
            mapPoint = mapPoint,
            distance = distance,
            isSelectablePoint = selectableMode,
            resultPusher = resultBackNavigator,
        )
    }
}
