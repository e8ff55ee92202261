/*
 * Shows pickup points either on a map or as a list, under a top bar with a mode toggle and a
 * search bar. MapPointsScreen keeps two pieces of local state: the MAP/LIST mode in a remembered
 * MutableState and a camera position state. The small helpers read and write these. Each user
 * action leaves the screen through a callback passed in. Searching and cancelling hide the
 * keyboard and clear focus before the callback runs. Choosing a marker or list row opens point
 * details, passing the distance looked up for that point. Search suggestions or a no-results
 * status are drawn after the map or list in the same Box, so they cover it.
 */
@file:JvmName("MapPointsScreenKt")

package com.prirovan.app.common.design.map

import app.analytics.data.ScreenInfo
import androidx.compose.foundation.clickable
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.appbar.TopBar
import app.ui.appbar.ToolbarAction
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.rememberCameraPositionState
import com.prirovan.app.common.design.map.list.MapPointsList
import com.prirovan.app.common.design.states.StatusScreenContent
import com.prirovan.app.common.design.states.statusLottieResources
import com.prirovan.app.presentation.common.map.MapScreenMode
import com.prirovan.core.data.CorePickupPoint
import app.checkbox.LoaderContainer
import app.checkbox.PageContent as ScreenAnalytics
import app.ui.components.AppDivider
import app.geo.Subscription
import app.geo.Coordinates
import geoconversion.toCoordinates
import geoconversion.toLatLng
import kotlinx.coroutines.flow.SharedFlow
import app.map.screen.MapPoint
import app.map.MapViewModel.LoadState
import app.map.MapViewModel.MapEvent
import app.map.MapViewModel.DataState as MapState
import app.analytics.events2.ConsentAnalyticsKt.showLocationPrompt
import com.google.accompanist.permissions.MultiplePermissionsState
import permissions.canRequestPermission
import app.map.screen.MapScreen
import app.map.screen.PickupClusterRendererFactory
import app.cluster.ClusterRendererFactory
import app.checkbox.SearchBar
import app.map.MapViewModel.SearchState
import mapview.MapViewModelBridge
import resources.R
import app.ui.theme2.ThemeProvider
import components.AppText
import app.media.VerticalSpacer

/**
 * Reads the camera's current target and asks for points around it. The camera state lives above
 * the mode switch, so a refresh from the list uses wherever the map was last moved to, not the
 * default location.
 */
private fun requestMapPointsForCamera(
    getMapPoints: (Coordinates) -> Unit,
    cameraPositionState: CameraPositionState
) {
    val cameraPosition = cameraPositionState.position
    getMapPoints(cameraPosition.target.toCoordinates())
}

/**
 * The mode is set to MAP before the point is shown, so the map is what becomes visible. Details
 * are then opened with whatever getDistanceToMapPoint returns, which may be null.
 */
private fun onListPointClicked(
    showPointOnMap: (MapPoint) -> Unit,
    navToMapPointDetails: (MapPoint, Float?) -> Unit,
    getDistanceToMapPoint: (Coordinates) -> Float?,
    activeScreenMode: MutableState<MapScreenMode>,
    it: MapPoint
) {
    setScreenMode(activeScreenMode, MapScreenMode.MAP)
    showPointOnMap(it)
    navToMapPointDetails(it, getDistanceToMapPoint(it.coordinates))
}

/**
 * Focus is cleared first, so the search field stops editing before the caller moves to the chosen
 * coordinates.
 */
private fun onSearchResultClicked(
    focusManager: FocusManager,
    onSearchItemClick: (Coordinates) -> Unit,
    coordinates: Coordinates
) {
    focusManager.clearFocus()
    onSearchItemClick(coordinates)
}

/**
 * MAP becomes LIST, and LIST becomes MAP. Any mode other than MAP is treated as the non-map side
 * and switches to MAP.
 */
private fun toggleScreenMode(activeScreenMode: MutableState<MapScreenMode>) {
    val currentMode = getScreenMode(activeScreenMode)
    val newScreenMode =
        if (currentMode == MapScreenMode.MAP) MapScreenMode.LIST else MapScreenMode.MAP
    setScreenMode(activeScreenMode, newScreenMode)
}

/**
 * The keyboard controller can be null. In that case only focus is cleared before the phrase is
 * passed on.
 */
private fun onSearchSubmitted(
    softwareKeyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    onSearch: (String) -> Unit,
    it: String
) {
    softwareKeyboardController?.hide()
    focusManager.clearFocus()
    onSearch(it)
}

/**
 * Writing the value triggers recomposition of every place that read activeScreenMode during
 * composition.
 */
private fun setScreenMode(
    state: MutableState<MapScreenMode>,
    mode: MapScreenMode
) {
    state.value = mode
}

/**
 * Runs the same three steps in the same order as a search submission, then hands control to the
 * caller's cancel callback.
 */
private fun cancelSearchAndClearFocus(
    softwareKeyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    onCancelSearchMode: () -> Unit
) {
    softwareKeyboardController?.hide()
    focusManager.clearFocus()
    onCancelSearchMode()
}

/**
 * Used as the back handler, so the back press runs the full cancel sequence, including hiding the
 * keyboard.
 */
private fun onCancelSearchClicked(cancelSearchMode: () -> Unit) {
    cancelSearchMode()
}

/**
 * The action icon shows the mode the user would switch to. In MAP it shows the list icon with tag
 * "listButton"; in LIST it shows the map icon with tag "mapButton".
 */
@Composable
private fun screenModeToggle(
    header: String,
    mode: MapScreenMode,
    navBack: () -> Unit,
    onModeChanged: () -> Unit
) = TopBar(
        navIconRes = R.drawable.ic_arrow_back,
        title = header,
        toolbarAction =
        ToolbarAction.IconAction(
            iconRes = if (mode == MapScreenMode.MAP) R.drawable.ic_list else R.drawable.ic_map,
            color = ThemeProvider.currentColors.primary,
            testTag = if (mode == MapScreenMode.MAP) "listButton" else "mapButton",
            onClick = onModeChanged
        ),
        onNavBack = navBack
    )

/**
 * A full-width clickable row with padding around the text. A divider follows every row, including
 * the last one.
 */
@Composable
private fun searchSuggestionItem(
    name: String,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 14.dp)
    ) {
        AppText(
            text = name,
            style = ThemeProvider.currentTypography.body,
            color = ThemeProvider.currentColors.primary
        )
    }
    AppDivider()
}

/**
 * Draws one row per location, in list order, over an opaque background so the content beneath is
 * hidden. A null title shows as empty text, and a click passes that location's layout value as the
 * coordinates.
 */
@Composable
private fun searchSuggestionList(
    locations: List<Subscription>,
    onClick: (Coordinates) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeProvider.currentColors.background)
    ) {
        for (location in locations) {
            searchSuggestionItem(location.title.orEmpty()) { onClick(location.layout) }
        }
    }
}

/**
 * A null selection is still forwarded, for example to clear the selection, but details are opened
 * only for a non-null point.
 */
private fun onMarkerSelected(
    onMapMarkerSelected: (MapPoint?) -> Unit,
    navToMapPointDetails: (MapPoint, Float?) -> Unit,
    getDistanceToMapPoint: (Coordinates) -> Float?,
    it: MapPoint?
) {
    onMapMarkerSelected(it)
    if (it != null) {
        navToMapPointDetails(it, getDistanceToMapPoint(it.coordinates))
    }
}

/**
 * When the permission can still be requested, showLocationPrompt is called and then the system
 * dialog is launched. Otherwise the user is sent to settings, where the permission has to be
 * changed by hand.
 */
@OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)
fun requestLocationOrOpenSettings(
    locationPermissionState: MultiplePermissionsState,
    navToSettings: () -> Unit
) {
    if (locationPermissionState.canRequestPermission()) {
        showLocationPrompt()
        locationPermissionState.launchMultiplePermissionRequest()
    } else {
        navToSettings()
    }
}

/**
 * Any exception thrown while computing the offset or animating, including the animation being
 * interrupted, is caught by runCatching and dropped. The caller therefore never sees a failure.
 */
suspend fun animateCameraToPoint(
    cameraPositionState: CameraPositionState,
    lng: LatLng,
    zoom: Float,
    shouldZoom: Boolean
) {
    runCatching {
        // For example, zoom 10 gives 10 m and zoom 20 gives 5 m. A zoom of 0 or below, or
        // shouldZoom false, leaves the target as given, which also avoids dividing by zero.
        val finalLng =
            if (shouldZoom && zoom > 0f) {
                // Moves the target 100 / zoom metres to the south (heading 180°)
                SphericalUtil.computeOffset(lng, 100.0 / zoom, 180.0)
            } else {
                lng
            }
        // Tilt and bearing are both reset to 0, so any rotation or tilt the user applied is undone
        // by the animation.
        val cameraUpdate =
            CameraUpdateFactory.newCameraPosition(
                CameraPosition(
                    finalLng,
                    zoom,
                    0f,
                    0f
                )
            )
        cameraPositionState.animate(cameraUpdate)
    }
}

/**
 * Passed to the map as a lambda, so each call returns the same PickupClusterRendererFactory
 * object.
 */
private fun defaultMapState(): ClusterRendererFactory = PickupClusterRendererFactory

/**
 * Reading value inside composition subscribes the calling scope, so toggles redraw the toolbar
 * icon and the map/list content.
 */
private fun getScreenMode(state: MutableState<MapScreenMode>): MapScreenMode = state.value

@Composable
fun MapPointsScreen(
    header: String,
    shouldZoomToLocation: Boolean,
    mapEvent: SharedFlow<MapEvent>,
    markersLoadingState: LoadState,
    mapMarkersState: MapState,
    searchState: SearchState,
    currentLocation: Coordinates?,
    defaultLocation: Coordinates,
    onZoomToMyLocation: () -> Unit,
    navBack: () -> Unit,
    getMapPoints: (Coordinates) -> Unit,
    getDistanceToMapPoint: (Coordinates) -> Float?,
    showPointOnMap: (MapPoint) -> Unit,
    onSearchFocus: () -> Unit,
    onSearchPhraseChanged: (String) -> Unit,
    onSearch: (String) -> Unit,
    onSearchItemClick: (Coordinates) -> Unit,
    onCancelSearchMode: () -> Unit,
    onMapMarkerSelected: (MapPoint?) -> Unit,
    onMapPositionChanged: (Coordinates) -> Unit,
    listAnalyticsScreenData: ScreenInfo,
    mapAnalyticsScreenData: ScreenInfo,
    clearPendingActions: () -> Unit,
    observeLocationUpdates: () -> Unit,
    navToLocationSettings: () -> Unit,
    handleError: (Any) -> Unit,
    onScreenModeChanged: (MapScreenMode) -> Unit,
    navToMapPointDetails: (MapPoint, Float?) -> Unit,
    onDismissPickupPoint: (CorePickupPoint) -> Unit = {}
) {
    // Remembered only for as long as this composable stays in composition. The screen always
    // starts in MAP mode.
    val activeScreenMode = remember { mutableStateOf(MapScreenMode.MAP) }
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // The camera is set only once, at defaultLocation with zoom 11. A later change to
    // defaultLocation does not move it; only animations or user gestures do.
    val cameraPositionState =
        rememberCameraPositionState {
            position =
                CameraPosition(
                    defaultLocation.toLatLng(),
                    11f,
                    0f,
                    0f
                )
        }
    // A single lambda is shared by MapScreen, the SearchBar and the back handler. Every cancel
    // path therefore hides the keyboard and clears focus the same way.
    val cancelSearchMode = {
        cancelSearchAndClearFocus(softwareKeyboardController, focusManager, onCancelSearchMode)
    }
    val mode = getScreenMode(activeScreenMode)
    // Receives the camera state that the map below also uses, plus the mode read just above, so
    // events from mapEvent act on the same camera.
    MapScreen(
        mapEvent = mapEvent,
        screenMode = mode,
        clearPendingActions = clearPendingActions,
        observeLocationUpdates = observeLocationUpdates,
        cameraPositionState = cameraPositionState,
        handleError = handleError,
        navToLocationSettings = navToLocationSettings,
        onScreenModeChanged = onScreenModeChanged,
        onCancelSearchMode = cancelSearchMode
    )
    val isSearching = searchState.isActive
    val onCancelSearch = { onCancelSearchClicked(cancelSearchMode) }
    // Back is intercepted only while a search is active. At other times it falls through to the
    // normal back handling.
    BackHandler(enabled = isSearching, onBack = onCancelSearch)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
    ) {
        val mode = getScreenMode(activeScreenMode)
        screenModeToggle(
            header = header,
            mode = mode,
            navBack = navBack,
            onModeChanged = { toggleScreenMode(activeScreenMode) }
        )
        // requestFocus is false, so the field does not grab focus on entry. The cancel button
        // appears only while the search is active.
        SearchBar(
            searchPhrase = searchState.phrase,
            label = stringResource(R.string.search_location_hint),
            requestFocus = false,
            onSearchPhraseChanged = onSearchPhraseChanged,
            onCancelSearchMode = cancelSearchMode,
            onSearchAction = { onSearchSubmitted(softwareKeyboardController, focusManager, onSearch, it) },
            onFocused = onSearchFocus,
            showCancel = searchState.isActive
        )
        VerticalSpacer(16.dp)
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // Only the branch for the current mode is composed. Switching modes removes the other
            // branch, along with its analytics call.
            when (getScreenMode(activeScreenMode)) {
                MapScreenMode.MAP -> {
                    // Marker taps go through onMarkerSelected, so tapping a point also opens its
                    // details. The trailing content places a loader at the top centre with 20 dp
                    // padding.
                    MapViewModelBridge(
                        markersLoadingState,
                        mapMarkersState,
                        cameraPositionState,
                        currentLocation,
                        onZoomToMyLocation,
                        { point: MapPoint? ->
                            onMarkerSelected(onMapMarkerSelected, navToMapPointDetails, getDistanceToMapPoint, point)
                        },
                        onMapPositionChanged,
                        ThemeProvider.currentColors.background,
                        ThemeProvider.currentColors.primary,
                        { defaultMapState() },
                        "storesMap"
                    ) {
                        LoaderContainer(Modifier.padding(20.dp).align(Alignment.TopCenter))
                    }
                    // Reports the map's screen data only while MAP mode is composed; the list
                    // reports its own data.
                    ScreenAnalytics(mapAnalyticsScreenData)
                }

                MapScreenMode.LIST -> {
                    // isSelectable comes from shouldZoomToLocation. showOnMap returns early for a
                    // null point, so only real points switch to the map. Confirming a point passes
                    // its corePoint to onDismissPickupPoint, which does nothing unless the caller
                    // supplies a callback.
                    MapPointsList(
                        isSelectable = shouldZoomToLocation,
                        mapMarkersState = mapMarkersState,
                        markersLoadingState = markersLoadingState,
                        getDistanceToPickPoint = getDistanceToMapPoint,
                        onRefresh = { requestMapPointsForCamera(getMapPoints, cameraPositionState) },
                        showOnMap = { it ?: return@MapPointsList
                            onListPointClicked(
                                showPointOnMap = showPointOnMap,
                                navToMapPointDetails = navToMapPointDetails,
                                getDistanceToMapPoint = getDistanceToMapPoint,
                                activeScreenMode = activeScreenMode,
                                it = it
                            )
                        },
                        onMapPointSelected = onMapMarkerSelected,
                        onConfirmShippingMapPoint = { onDismissPickupPoint(it.corePoint) },
                        analyticsScreenData = listAnalyticsScreenData
                    )
                }
            }
            // The cases follow in order: None draws nothing; any other state with results draws
            // the suggestion list; any other state with an empty result list draws the no-results
            // status. Both overlays come after the mode content, so they draw above it.
            if (searchState is SearchState.None) {
                // Nothing is shown over the map or list while the search is inactive
            } else if (searchState.results.isNotEmpty()) {
                searchSuggestionList(searchState.results) {
                    onSearchResultClicked(focusManager, onSearchItemClick, it)
                }
            } else {
                // imePadding keeps the no-results status above the keyboard while the search field
                // is still focused.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .imePadding()
                ) {
                    StatusScreenContent(
                        resource = statusLottieResources().search,
                        description = stringResource(R.string.search_no_results)
                    )
                }
            }
        }
    }
}
