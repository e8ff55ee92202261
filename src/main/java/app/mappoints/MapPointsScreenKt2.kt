/*
 * Shows pickup points of one type on a map screen and hands the point the user picks back to the
 * calling screen. The view model's state flows are collected into plain values for the shared map
 * content, and its methods are passed in as callbacks. A result from the point-details screen
 * either goes straight back to the caller or clears the current marker selection. A navigator
 * extension opens this screen with a point type and an optional starting point.
 */
package app.mappoints

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics2.AnalyticsEvents
import app.navigation.navToOpenLocationSettingsSheet
import app.map.ui.pushPickupPointDestination
import app.navigation.CheckoutMapPointsDestination
import app.presentation.utils.getErrorRes
import app.resources2.ResourceIds
import app.ui.theme2.SnackbarManager
import com.prirovan.app.common.design.map.MapPointsScreen as mapPointsScreenContent
import com.prirovan.core.data.CorePickupPoint
import com.prirovan.core.data.CorePickupPointType
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The default view model is resolved by Koin with the point type and the optional point as
 * constructor parameters, so each type and point pair gets matching data.
 */
@Composable
 fun MapPointsScreen(
    mapPointsType: CorePickupPointType,
    point: CorePickupPoint?,
    viewModel: PickupMapViewModel = koinViewModel(
        parameters = {
            parametersOf(mapPointsType, point)
        }),
    navigator: DestinationsNavigator,
    snackbarHandler: SnackbarManager,
    selectedPointResultReceiver: ResultRecipient<*, CorePickupPoint?>?,
    resultPusher: ResultBackNavigator<CorePickupPoint>
) {
    // The receiver is nullable, so when none is given, results from the details screen are
    // ignored.
    selectedPointResultReceiver?.onNavResult { navResult ->
        when(navResult) {
            is NavResult.Value -> {
                val point = navResult.value
                // A non-null point from the details screen is passed back through resultPusher,
                // which closes this screen too.
                if (point != null) {
                    resultPusher.navigateBack(point)
                } else {
                    // A null result works like a cancel and clears the selected marker, so the map
                    // shows no selection.
                    viewModel.onMarkerSelected(null)
                }
            }
            NavResult.Canceled -> viewModel.onMarkerSelected(null)
        }
    }

    // Each flow is collected with collectAsStateWithLifecycle, so collection stops while the
    // screen is below the started state, and each recomposition reads the latest value.
    mapPointsScreenContent(
        header = stringResource(id = ResourceIds.mapPointsTitle),
        shouldZoomToLocation = true,
        mapEvent = viewModel.eventsFlow,
        markersLoadingState = viewModel.loadStateFlow.collectAsStateWithLifecycle().value,
        mapMarkersState = viewModel.mapStateFlow.collectAsStateWithLifecycle().value,
        searchState = viewModel.searchStateFlow.collectAsStateWithLifecycle().value,
        currentLocation =viewModel.currentLocationFlow.collectAsStateWithLifecycle().value,
        defaultLocation = viewModel.defaultLocation,
        onZoomToMyLocation = viewModel::zoomToMyLocation,
        navBack = { navigator.navigateUp() },
        getMapPoints = viewModel::getMapMarkers,
        getDistanceToMapPoint = viewModel::getDistanceToMarker,
        onSearchItemClick = viewModel::showMarkerOnMap,
        onSearchFocus = viewModel::focusSearch,
        onSearchPhraseChanged =  viewModel::updateSearchPhrase,
        onSearch = viewModel::search,
        showPointOnMap = { viewModel.zoomToMarker(it) },
        onCancelSearchMode = { viewModel.clearSearch(true) },
        onMapMarkerSelected = viewModel::onMarkerSelected,
        onMapPositionChanged = viewModel::onMapPositionChanged,
        listAnalyticsScreenData = AnalyticsEvents.getCheckoutPickupPointListEvent(),
        mapAnalyticsScreenData = AnalyticsEvents.getCheckoutPickupPointMapEvent(),
        clearPendingActions = viewModel::clearPendingActions,
        observeLocationUpdates = viewModel::observeLocationUpdates,
        navToLocationSettings = { navigator.navToOpenLocationSettingsSheet() },
        handleError = { snackbarHandler.showSnackbar(getErrorRes(viewModel.mapError(it as Throwable))) },
        onScreenModeChanged = viewModel::onScreenModeChanged,
        navToMapPointDetails = { mapPoint, zoom -> navigator.pushPickupPointDestination(mapPoint.corePoint, zoom, true) },
        onDismissPickupPoint = { point -> resultPusher.navigateBack(point) },
    )
}

/**
 * Opens this screen through its generated route; leaving point null starts it with no point given.
 */
fun DestinationsNavigator.navigateToMapPoints(
    point: CorePickupPoint? = null,
    mapPointType: CorePickupPointType,
) {
    navigate(CheckoutMapPointsDestination.buildRoute(mapPointType, point))
}
