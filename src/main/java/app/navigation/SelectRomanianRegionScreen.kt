/*
 * Destination for picking a Romanian region or city, with an optional region id carried as a query
 * parameter. Content hands the id, possibly null, to SelectRomanianRegionOrCityScreen, which can
 * push the chosen SelectAddressItem back to the previous destination through resultBackNavigator.
 * Unlike routes with path segments, argsFrom never throws: a missing value simply yields a null
 * id.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.ui.theme2.SnackbarManager
import com.prirovan.app.presentation.dashboard.account.profile.addresses.shipping.selectaddress.SelectAddressItem
import com.prirovan.app.presentation.dashboard.account.profile.addresses.shipping.selectaddress.SelectRomanianRegionOrCityScreen
import com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object SelectRomanianRegionScreen :
    AppNavDestination<SelectRomanianRegionScreen.SelectRomanianRegionNavArgs> {

    data class SelectRomanianRegionNavArgs(
        val regionId: Int?
    ) {
        override fun toString(): String = "NavArgs(regionId=$regionId)"
    }

    override val baseRoute = "select_romanian_region_or_city_screen"

    /**
     * A query parameter rather than a path segment, so the route still matches when regionId is
     * left out.
     */
    override val route: String = "$baseRoute?regionId={regionId}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("regionId") {
                type = DestinationsIntNavType
                // Nullable so the argument may be absent or null; argsFrom then yields regionId =
                // null.
                nullable = true
            }
        )

    @Composable
    override fun DestinationScope<SelectRomanianRegionNavArgs>.Content() {
        val dependencies = buildDependencies()

        SelectRomanianRegionOrCityScreen(
            id = navArgs.regionId,
            destinationsNavigator = destinationsNavigator,
            selectAddressResultPusher = resultBackNavigator<SelectAddressItem>(),
            snackbarHandler = dependencies.require<SnackbarManager>(),
        )
    }

    override fun argsFrom(bundle: Bundle?): SelectRomanianRegionNavArgs {
        return SelectRomanianRegionNavArgs(
            regionId = DestinationsIntNavType.safeGet(bundle, "regionId"),
        )
    }

    fun createRoute(regionId: Int?): Direction {
        // createRoute(5) gives select_romanian_region_or_city_screen?regionId=5; a null id is
        // handed to serializeValue as is.
        return Direction(
            "$baseRoute?regionId=${DestinationsIntNavType.serializeValue(regionId)}"
        )
    }
}
