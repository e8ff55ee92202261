/*
 * Shows store pickup points on a map by connecting a view model to a shared map-points screen. The
 * view model is created with the STORE pickup-point type. Its four state flows are collected and
 * passed down together with its event flow and default location. User actions go back through
 * lambdas to the view model or the navigator. A result returned from a pushed destination updates
 * the selected marker.
 */
package app.map3

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics2.AnalyticsEvents
import app.navigation.StoresScreen
import app.map.screen.toMapPoint
import app.navigation.navToOpenLocationSettingsSheet
import app.map.ui.pushPickupPointDestination
import app.presentation.utils.getErrorRes
import app.resources2.ResourceIds
import app.ui.theme2.SnackbarHandler
import com.prirovan.app.common.design.map.MapPointsScreen as MapPointsScreenM3
import com.prirovan.core.data.CorePickupPoint
import com.prirovan.core.data.CorePickupPointType
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun PickupMapScreen(
    viewModel: PickupPointMapViewModel = koinViewModel(parameters = { parametersOf(CorePickupPointType.STORE) }),
    navigator: DestinationsNavigator,
    snackbarHandler: SnackbarHandler,
    selectedPointResultReceiver: ResultRecipient<*, CorePickupPoint?>?,
) {
    // Cancel clears the selected marker. A returned value becomes a map point through a safe call,
    // so a null point also clears the selection.
    selectedPointResultReceiver?.onNavResult { resultData ->
        when (resultData) {
            NavResult.Canceled -> viewModel.onMarkerSelected(null)
            is NavResult.Value -> viewModel.onMarkerSelected(resultData.value?.toMapPoint())
        }
    }

    val title = stringResource(ResourceIds.mapScreenTitle)
    // Each flow is collected with lifecycle awareness, so collection pauses while the screen is
    // below STARTED, and a new emission triggers recomposition.
    val mapState = viewModel.mapStateFlow.collectAsStateWithLifecycle().value
    val loadingState = viewModel.loadStateFlow.collectAsStateWithLifecycle().value
    val searchState = viewModel.searchStateFlow.collectAsStateWithLifecycle().value
    val currentLocation = viewModel.currentLocationFlow.collectAsStateWithLifecycle().value
    val eventsFlow = viewModel.eventsFlow
    val defaultLocation = viewModel.defaultLocation
    val listScreenInfo = AnalyticsEvents.getPickupPointListEvent()
    val mapScreenInfo = AnalyticsEvents.getPickupPointMapEvent()

    // All arguments are positional, so their order must match the parameter list of
    // MapPointsScreen. Swapping two lambdas of the same shape would still compile but would swap
    // their behaviours.
    MapPointsScreenM3(
        title,
        false,
        eventsFlow,
        loadingState,
        mapState,
        searchState,
        currentLocation,
        defaultLocation,
        { viewModel.zoomToMyLocation() },
        { navigator.navigateUp() },
        { viewModel.getMapMarkers(it) },
        { viewModel.getDistanceToMarker(it) },
        { viewModel.showMarkerOnMap(it) },
        { viewModel.focusSearch() },
        { viewModel.updateSearchPhrase(it) },
        { viewModel.search(it) },
        { viewModel.onSearchItemClick(it) },
        { viewModel.clearSearch(true) },
        { viewModel.onMarkerSelected(it) },
        { viewModel.onMapPositionChanged(it) },
        listScreenInfo,
        mapScreenInfo,
        { viewModel.clearPendingActions() },
        { viewModel.observeLocationUpdates() },
        { navigator.navToOpenLocationSettingsSheet() },
        { error ->
            val errorMessage = viewModel.mapError(error as Throwable)
            // The view model maps the error, which is cast to Throwable and throws if it is not
            // one. The mapped result is then turned into a string resource for the snackbar.
            snackbarHandler.showSnackbar(getErrorRes(errorMessage))
        },
        { viewModel.onScreenModeChanged(it) },
        { point, distance ->
            navigator.pushPickupPointDestination(point.corePoint, distance, false)
        },
    )
}

/**
 * Lets any DestinationsNavigator open StoresScreen with its default arguments.
 */
fun DestinationsNavigator.navigateToMap() {
    navigate(StoresScreen())
}
