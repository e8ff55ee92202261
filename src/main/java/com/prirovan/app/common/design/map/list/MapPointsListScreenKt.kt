package com.prirovan.app.common.design.map.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.analytics.data.ScreenInfo
import app.checkbox.ColoredLoader
import app.checkbox.PageContent as pageContent
import app.map.MapViewModel
import app.map.cell.CellComposables
import app.map.cell.mapPointCard
import app.geo.Coordinates as Location
import app.map.screen.MapPoint
import app.map.screen.PickupMarker
import app.status.refreshButton
import app.ui.layout.FillBox
import app.ui.theme2.ThemeProvider
import app.ui.util.withOptionalTestTag

/**
 * Common layout of the map points list screen.
 */
@Composable
fun MapPointsList(
    /**
     * Flag that defines selecting one of the map points as shipping point is available.
     */
    isSelectable: Boolean,
    /**
     * Markers state.
     */
    mapMarkersState: MapViewModel.DataState,
    /**
     * Loading state of the markers.
     */
    markersLoadingState: MapViewModel.LoadState,
    /**
     * Callback to resolve distance to the map point.
     */
    getDistanceToPickPoint: (Location) -> Float?,
    /**
     * Callback to retry loading data.
     */
    onRefresh: () -> Unit,
    /**
     * Callback to show the specified map point on the map.
     */
    showOnMap: (MapPoint?) -> Unit,
    /**
     * Callback to select or deselect the map point.
     */
    onMapPointSelected: (MapPoint?) -> Unit,
    /**
     * Callback to confirm map point selection as shipping.
     */
    onConfirmShippingMapPoint: (MapPoint) -> Unit,
    /**
     * Analytics data related to the screen.
     */
    analyticsScreenData: ScreenInfo,
) {
    when (markersLoadingState) {
        MapViewModel.LoadState.Loading -> ColoredLoader()
        MapViewModel.LoadState.Loaded -> MapPointsListContent(
            isSelectable, mapMarkersState.markers.filterIsInstance<MapPoint>(), mapMarkersState.selectedMarker as? MapPoint,
            getDistanceToPickPoint, showOnMap, onMapPointSelected, onConfirmShippingMapPoint,
            analyticsScreenData,
        )
        is MapViewModel.LoadState.Error -> {
            // On error only the refresh button is shown; no stale list is drawn.
            refreshButton(onRefresh)
        }
    }
}

@Composable
private fun MapPointsListContent(
    isSelectable: Boolean,
    stores: List<MapPoint>,
    selectedStore: MapPoint?,
    getDistanceToPickPoint: (Location) -> Float?,
    showOnMap: (MapPoint?) -> Unit,
    onMapPointSelected: (MapPoint?) -> Unit,
    onConfirmShippingMapPoint: (MapPoint) -> Unit,
    analyticsScreenData: ScreenInfo,
) {
    /**
     * List state used to scroll to the first visible map point.
     */
    val listState = rememberLazyListState()
    // Keyed on Unit, this runs once when the content enters composition. A later change to stores
    // does not scroll the list again.
    LaunchedEffect(key1 = Unit) {
        /**
         * Scroll to visible item after first rendering.
         */
        val visibleStore = stores.indexOfFirst { it.isVisible }
        // indexOfFirst returns -1 when no point is visible or the list is empty; the list then
        // stays at the top.
        if (visibleStore != -1) {
            listState.scrollToItem(visibleStore)
        }
    }

    // The Box lets the bottom-aligned Column lie over the end of the list rather than push it up.
    Box {
        LazyColumn(modifier = Modifier.withOptionalTestTag("storesList"), state = listState) {
            addStoreItems(
                stores = stores,
                isSelectable = isSelectable,
                selectedStore = selectedStore,
                getDistanceToPickPoint = getDistanceToPickPoint,
                showOnMap = showOnMap,
                onMapPointSelected = onMapPointSelected
            )
        }
        // This must match the spacer condition in addStoreItems. Otherwise the last cards hide
        // under the marker, or an empty gap is left.
        if (isSelectable && selectedStore != null) {
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .background(ThemeProvider.currentColors.background)
            ) {
                FillBox()

                PickupMarker(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp, bottom = 50.dp),
                    mapPoint = selectedStore.corePoint,
                    onClick = { onConfirmShippingMapPoint(selectedStore) }
                )
            }
        }
    }
    pageContent(analyticsScreenData)
}

private fun LazyListScope.addStoreItems(
    stores: List<MapPoint>,
    isSelectable: Boolean,
    selectedStore: MapPoint?,
    getDistanceToPickPoint: (Location) -> Float?,
    showOnMap: (MapPoint?) -> Unit,
    onMapPointSelected: (MapPoint?) -> Unit
) {

    /**
     * Title item at the top of the list.
     */
    item(content = CellComposables.titleContent)
    items(stores) { store ->
        val isSelected = store.id != null && selectedStore?.id == store.id || selectedStore == store

        mapPointCard(
            isStore = store.isStore,
            mapPoint = store,
            selected = isSelected,
            distance = getDistanceToPickPoint(store.coordinates),
            onSelect = SelectStoreAction(onMapPointSelected, store, selectedStore),
            showOnMap = showOnMap
        )

    }
    /**
     * Since marker is laid over bottom of list, add spacer for last cards.
     */
    if (isSelectable && selectedStore != null) {
        val spacerContent = CellComposables.spacerContent
        item(content = spacerContent)
    }
}
