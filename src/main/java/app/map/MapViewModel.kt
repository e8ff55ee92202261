/*
 * Abstract ViewModel for a map screen that follows the device location, loads markers around a
 * point, runs an address search and tracks which marker is selected. Results are published through
 * state flows for load state, marker data, search state and current location, and one-off commands
 * for the UI go through a shared event flow. Location updates, marker loading and search each run
 * in one job that is cancelled before a replacement starts, so only the newest request updates
 * state. Typed phrases go to a debounced collector, started in init, which hands them to search
 * after a delay.
 */
package app.map

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.geo.Coordinates
import app.geo.LocationUpdate
import app.geo.Subscription
import app.geo2.DistanceCalculator
import app.geo2.GetGeolocationAddressUseCase
import app.geo2.GetLocationUpdatesUseCase
import app.geo2.GetMapMarkersUseCase
import app.geo2.HasLocationPermissionUseCase
import app.util.collectDebounced
import app.util.safeCancel
import com.google.android.gms.common.api.ResolvableApiException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The constructor's selectedMarker is only an initial request: it becomes the live selection once
 * a loaded marker matches it.
 */
abstract class MapViewModel(
    val defaultLocation: Coordinates,
    selectedMarker: Subscription? = null,
    private val getLocationUpdatesUseCase: GetLocationUpdatesUseCase,
    private val hasLocationPermissionUseCase: HasLocationPermissionUseCase,
    protected val measureDistanceUseCase: DistanceCalculator = DistanceCalculator(),
    private val getGeolocationAddressUseCase: GetGeolocationAddressUseCase,
    private val getMapMarkersUseCase: GetMapMarkersUseCase
) : ViewModel() {

    /**
     * Every state carries the phrase and results; only None defaults isActive to false, so the
     * other states mean the search UI is open.
     */
    sealed interface SearchState {
        val phrase: String
        val results: List<Subscription>
        val isActive: Boolean

        data class None(
            override val phrase: String = "",
            override val results: List<Subscription> = emptyList(),
            override val isActive: Boolean = false
        ) : SearchState

        data class Loading(
            override val phrase: String,
            override val isActive: Boolean = true,
            override val results: List<Subscription> = emptyList()
        ) : SearchState

        data class Searching(
            override val phrase: String,
            override val isActive: Boolean = true,
            override val results: List<Subscription>
        ) : SearchState

        data class Error(
            override val phrase: String,
            override val isActive: Boolean = true,
            override val results: List<Subscription> = emptyList()
        ) : SearchState
    }

    /**
     * Reflects the most recent loadMarkersNear call only, because earlier loads are cancelled.
     */
    sealed interface LoadState {
        data object Loading : LoadState
        data object Loaded : LoadState
        data class Error(val throwable: Throwable) : LoadState
    }

    /**
     * One-off commands for the UI, as opposed to the state flows that hold the current value.
     */
    sealed interface MapEvent {
        /**
         * The defaults give zoom level 11 with no offset, which is what location-based zooms use.
         */
        data class ZoomToLocation(
            val coordinates: Coordinates,
            val applyZoomOffset: Boolean = false,
            val zoom: Float = 11f
        ) : MapEvent

        data object PermissionMissing : MapEvent

        data class LocationDisabled(
            val exception: ResolvableApiException
        ) : MapEvent

        data class Error(val throwable: Throwable) : MapEvent
    }

    /**
     * Rebuilt as a whole on every change, so observers always get markers and selection together.
     */
    data class DataState(
        val markers: List<Subscription> = emptyList(),
        val selectedMarker: Subscription? = null,
        val previouslySelectedMarker: Subscription? = null
    )

    private companion object {
        private const val DEBOUNCED_SEARCH_JOB_DELAY_MILLISECONDS = 1_000L
    }

    /**
     * Each job is cancelled before a new one is assigned, so at most one of each kind runs.
     */
    private var locationUpdatesJob: Job? = null
    private var markersJob: Job? = null
    private var searchJob: Job? = null
    private var debouncedSearchJob: Job? = null

    /**
     * A MutableSharedFlow with no replay or buffer: emit suspends until current collectors receive
     * the event, and events emitted while nothing is collecting are lost.
     */
    protected val events = MutableSharedFlow<MapEvent>()
    val eventsFlow: SharedFlow<MapEvent> = events.asSharedFlow()
    protected val loadState = MutableStateFlow<LoadState>(LoadState.Loading)
    val loadStateFlow: StateFlow<LoadState> = loadState.asStateFlow()
    private val mapState = MutableStateFlow(DataState())
    val mapStateFlow: StateFlow<DataState> = mapState.asStateFlow()

    protected val searchState = MutableStateFlow<SearchState>(SearchState.None())
    val searchStateFlow: StateFlow<SearchState> = searchState.asStateFlow()

    protected val currentLocation = MutableStateFlow<Coordinates?>(null)
    val currentLocationFlow = currentLocation.asStateFlow()

    /**
     * Also unbuffered, so emitting suspends until the debounced collector takes the phrase.
     */
    protected val searchPhrases = MutableSharedFlow<String>()

    /**
     * Replaced by the matching instance from markers whenever markers or the selection change.
     */
    private var selectedMarker: Subscription? = selectedMarker
    private var previouslySelectedMarker: Subscription? = null
    private var markers: List<Subscription> = emptyList()
    /**
     * Stays true until the first location fix triggers a zoom; a missing permission sets it again.
     */
    protected var shouldZoomToLocation = true
    protected var pendingLocation: Coordinates? = null

    init {
        // Starting the collector here means phrases from the first updateSearchPhrase already
        // reach search.
        scheduleSearch()
    }

    // Reuses the debounced search collector unless it is missing or was cancelled.
    private fun scheduleSearch() {
        // clearSearch cancels this job and refreshSearch calls this again, which is how search
        // restarts after being cleared.
        debouncedSearchJob = debouncedSearchJob.takeIf { debouncedSearchJob?.isCancelled == false }
            ?: searchPhrases.collectDebounced(
                DEBOUNCED_SEARCH_JOB_DELAY_MILLISECONDS,
                scope = viewModelScope,
                action = ::search
            )
    }

    /**
     * The selection is resolved again against the new list; if the selected marker is not in it,
     * selection becomes null while previouslySelectedMarker is kept.
     */
    private fun updateMarkers(new: List<Subscription>) {
        markers = new
        selectedMarker = matchSelectedMarker(selectedMarker)
        mapState.value = DataState(markers, selectedMarker, previouslySelectedMarker)
    }

    // Finds the loaded marker matching the given one by id or equality and marks it as selected.
    private fun matchSelectedMarker(selectedMarker: Subscription?): Subscription? =
        markers.firstOrNull { it.id != null && it.id == selectedMarker?.id || it == selectedMarker }
            ?.apply {
                // && binds tighter than ||, so a marker matches by equal non-null id or by
                // equality; a null argument matches nothing and yields null. The flag is set on
                // the list's own instance.
                setSelected(true)
            }

    fun startLocationUpdates() {
        locationUpdatesJob.safeCancel()
        locationUpdatesJob = getLocationUpdatesUseCase()
            .onEach { locationUpdate ->
                when (locationUpdate) {
                    is LocationUpdate.Located -> {
                        // Markers load only on the first fix after the location was unknown,
                        // including after an idle or failed update cleared it, not on every fix.
                        if (currentLocation.value == null) {
                            loadMarkersNear(locationUpdate.coordinates)
                        }
                        currentLocation.value = locationUpdate.coordinates
                        if (shouldZoomToLocation) {
                            // The flag is cleared before emitting, so later fixes move the
                            // location without moving the camera.
                            shouldZoomToLocation = false
                            events.emit(MapEvent.ZoomToLocation(locationUpdate.coordinates))
                        }
                    }

                    LocationUpdate.LocationIdle -> {
                        currentLocation.value = null
                    }

                    is LocationUpdate.LocationFailed -> {
                        currentLocation.value = null
                        // The event carries the resolvable exception so the UI can ask the user to
                        // turn location on.
                        events.emit(MapEvent.LocationDisabled(locationUpdate.exception))
                    }
                }
            }.launchIn(viewModelScope)
    }

    /**
     * The search is closed but its phrase is kept.
     */
    fun zoomTo(coordinates: Coordinates) {
        viewModelScope.launch {
            clearSearch(false)
            loadMarkersNear(coordinates)
            events.emit(MapEvent.ZoomToLocation(coordinates))
        }
    }

    /**
     * A new search cancels the previous one and clears the marker selection first.
     */
    open fun search(phrase: String) {
        searchJob?.safeCancel()
        setSelectedMarker(null)
        searchJob = viewModelScope.launch {
            // runCatching also catches CancellationException, so it is rethrown below to let
            // cancellation by a newer search proceed without reporting an error.
            runCatching {
                searchState.value = SearchState.Loading(phrase)
                getGeolocationAddressUseCase(phrase)
            }.onSuccess { addresses ->
                searchState.value = SearchState.Searching(phrase, results = addresses)
            }.onFailure {
                if (it is CancellationException) throw it
                searchState.value = SearchState.Error(phrase)
                events.emit(MapEvent.Error(it))
            }
        }
    }

    /**
     * Unflags the old marker and records it as previous; passing null, or a marker not in markers,
     * leaves nothing selected.
     */
    fun setSelectedMarker(mapMarker: Subscription?) {
        selectedMarker?.apply { setSelected(false) }
        previouslySelectedMarker = selectedMarker
        selectedMarker = matchSelectedMarker(mapMarker)
        mapState.value = DataState(markers, selectedMarker, previouslySelectedMarker)
    }

    fun zoomToMarker(mapMarker: Subscription) {
        // Enabled markers zoom to 11 with the offset applied; others zoom closer, to 16, without
        // it.
        val zoom = when {
            mapMarker.isEnabled -> 11f
            else -> 16f
        }
        // The emit runs in its own coroutine, so the selection below is updated without waiting
        // for the UI to take the event.
        viewModelScope.launch {
            events.emit(
                MapEvent.ZoomToLocation(
                    mapMarker.layout,
                    mapMarker.isEnabled,
                    zoom
                )
            )
        }
        setSelectedMarker(mapMarker)
    }

    fun updateSearchPhrase(phrase: String) {
        // Phrases under three characters drop the results: "ab" shows an empty list, while "abc"
        // keeps the previous results until search replaces them.
        searchState.value = SearchState.Searching(
            phrase = phrase,
            results = if (phrase.length < 3) emptyList() else searchState.value.results
        )
        // Launched because emitting suspends until the debounced collector receives the phrase.
        viewModelScope.launch {
            searchPhrases.emit(phrase)
        }
    }

    fun loadCurrentLocation() {
        viewModelScope.launch {
            if (!hasLocationPermissionUseCase()) {
                // Set again so that the first fix after permission is granted zooms the camera.
                shouldZoomToLocation = true
                events.emit(MapEvent.PermissionMissing)
            } else {
                // With a known location the camera zooms and markers reload at once; otherwise
                // location updates start, and the first fix loads markers and zooms only if
                // shouldZoomToLocation is still set.
                currentLocation.value?.also {
                    events.emit(MapEvent.ZoomToLocation(it))
                    loadMarkersNear(it)
                } ?: startLocationUpdates()
            }
        }
    }

    fun clearSearch(clearPhrase: Boolean) {
        // Typed phrases stop reaching search until refreshSearch restarts the collector.
        debouncedSearchJob.safeCancel()
        // None's defaults make the search inactive with no results; only the phrase may be kept.
        searchState.value = SearchState.None(
            phrase = when {
                clearPhrase -> ""
                else -> searchState.value.phrase
            }
        )
    }

    fun clearZoomToLocation() {
        // Stops the next location fix from moving the camera.
        shouldZoomToLocation = false
    }

    fun refreshSearch() {
        scheduleSearch()
        // Reopens the search with the current phrase and results after restarting the collector if
        // needed.
        searchState.value = SearchState.Searching(
            searchState.value.phrase,
            results = searchState.value.results
        )
    }

    /**
     * Null until a location fix is known.
     */
    fun distanceTo(destination: Coordinates) =
        currentLocationFlow.value?.let { measureDistanceUseCase.distanceBetween(it, destination) }

    /**
     * The map moved to [coordinates]: loads the markers there (subclasses may skip small moves).
     */
    open fun updateLocation(coordinates: Coordinates) {
        loadMarkersNear(coordinates)
    }

    fun loadMarkersNear(coordinates: Coordinates) {
        // Cancelling the earlier load means markers from a superseded location never overwrite
        // newer ones.
        markersJob.safeCancel()
        markersJob = viewModelScope.launch {
            runCatching {
                loadState.value = LoadState.Loading
                // The device location is passed along with the map point and may be null when
                // unknown.
                getMapMarkersUseCase(coordinates, currentLocation.value)
            }.onSuccess {
                updateMarkers(it)
                loadState.value = LoadState.Loaded
            }.onFailure {
                // Rethrown so a load cancelled by a newer one is not reported as an error.
                if (it is CancellationException) throw it
                loadState.value = LoadState.Error(it)
                events.emit(MapEvent.Error(it))
            }
        }
    }
}
