/*
 * Looks up the pickup points that stock a chosen product size near a location, and exposes the
 * phrase, size, search state, availability and one-off errors as flows. Size selection, phrase
 * changes, clearing and leaving search all lead into startSearch, which cancels any running lookup
 * and recomputes availability. When a search phrase is set, the location comes from geocoding that
 * phrase. Otherwise it comes from cached coordinates, then the device location, then the market's
 * configured coordinates. searchState stores the geocoded location, so later searches for the same
 * phrase skip geocoding until the phrase changes.
 */
package app.product.availability

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.data.CoreGoogleResult
import app.dispatch.AppDispatcherContext
import app.error.LppError
import app.location.LocationState
import app.logging2.RemoteLogger
import app.market.config.ConfigCache
import app.search2.PickupPointSearch
import maps.market.GoogleMapsMarketProvider

import com.prirovan.core.data.CoreCoordinates
import com.prirovan.core.data.CorePickupPoint
import com.prirovan.core.data.CoreProductDetails
import com.prirovan.core.data.CoreProductSize

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * sizeId is only read at construction, to pick the initial size.
 */
class StoreSearchViewModel(
    sizeId: Int?,
    private val productDetails: CoreProductDetails,
    private val productAvailabilityUseCase: PickupPointSearch,
    private val locationUseCase: AppDispatcherContext,
    private val googleLocationUseCase: GoogleMapsMarketProvider,
    private val marketCacheStore: ConfigCache,
    private val mapErrorUseCase: RemoteLogger,
) : ViewModel() {

    private val phraseFlow = MutableStateFlow("")
    val phrase = phraseFlow.asStateFlow()
    private val sizeFlow = MutableStateFlow<CoreProductSize?>(null)
    val size = sizeFlow.asStateFlow()
    private val searchStateFlow = MutableStateFlow(SearchState())
    val searchState = searchStateFlow.asStateFlow()
    /**
     * This flow has no replay, so errors emitted while nothing is collecting are not kept.
     */
    private val errorFlow = MutableSharedFlow<ErrorState>()
    val errors = errorFlow.asSharedFlow()
    private val availabilityFlow =
        MutableStateFlow<AvailabilityState>(AvailabilityState.NoSizeSelected)
    val availability = availabilityFlow.asStateFlow()

    private var searchJob: Job? = null

    /**
     * Once set from the device or the market fallback, these coordinates are reused by every later
     * search without checking permission again.
     */
    private var coordinates: CoreCoordinates? = null

    init {
        // selectSize also calls startSearch, so a preselected size starts a lookup as soon as the
        // model is created.
        findDefaultSize(productDetails, sizeId)?.let(::selectSize)
    }

    fun startSearch() {
        // Only the newest job is kept in searchJob; the previous one is cancelled before being
        // replaced.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            try {
                // Loading is shown until the run block below produces the final state.
                availabilityFlow.value = AvailabilityState.Loading
                this@StoreSearchViewModel.availabilityFlow.value = run {
                    if (this@StoreSearchViewModel.size.value == null) return@run AvailabilityState.NoSizeSelected
                    if (searchStateFlow.value.phrase.isNotBlank()) {
                        // Geocoding happens only when searchState holds no location yet. A new
                        // phrase resets searchState and drops the old location.
                        val location = searchStateFlow.value.location ?: getPhraseLocation()
                        if (location == null) return@run AvailabilityState.SearchLocationNotFound
                        this@StoreSearchViewModel.searchStateFlow.value =
                            this@StoreSearchViewModel.searchStateFlow.value.copy(location = location)
                        return@run findStores(location)
                    }
                    // The order is cached coordinates, then the device location if permission is
                    // granted, otherwise NoLocationPermission.
                    return@run if (coordinates != null)
                        findStores(coordinates!!) else if (locationUseCase.hasLocationPermission())
                        findStores(getCurrentLocation()) else AvailabilityState.NoLocationPermission
                }
            } catch (error: Throwable) {
                // Cancellation is rethrown so that a job replaced by a newer search ends quietly
                // instead of reporting an error.
                if (error is CancellationException) throw error
                errorFlow.emit(ErrorState.Error(mapErrorUseCase.getError(error)))
                availabilityFlow.value = AvailabilityState.Error
            }
        }
    }

    /**
     * Returns null when geocoding finds nothing, which the caller turns into
     * SearchLocationNotFound.
     */
    private suspend fun getPhraseLocation(): CoreCoordinates? {
        val result = googleLocationUseCase.geocode(searchStateFlow.value.phrase)
        return result
            .takeIf(CoreGoogleResult::hasResults)
            ?.firstCoordinates
    }

    private suspend fun getCurrentLocation(): CoreCoordinates {
        if (coordinates != null) return coordinates!!
        // If there is no emission or it is not a location fix, the market's configured
        // coordinates are used.
        val location = locationUseCase.locationUpdatesFlow()
            .firstOrNull()
            .let { (it as? LocationState.Located)?.coordinates }
            ?: marketCacheStore.coordinates
        coordinates = location
        return location
    }

    private suspend fun findStores(coordinates: CoreCoordinates): AvailabilityState {
        val size = size.value ?: return AvailabilityState.NoSizeSelected
        val availableStores =
            productAvailabilityUseCase.findNearbyPickupPoints(
                size.productId.toString(),
                coordinates,
            )
        return when {
            // An empty list becomes NoResult, so AvailableStores always carries at least one
            // store.
            availableStores.isEmpty() -> AvailabilityState.NoResult
            else -> AvailabilityState.AvailableStores(availableStores)
        }
    }

    /**
     * A product with one size has it selected whatever sizeId is. With sizes whose ids are 3 and
     * 5, sizeId 5 picks the second one, and sizeId 7 gives null, which leaves NoSizeSelected.
     */
    private fun findDefaultSize(product: CoreProductDetails, sizeId: Int?): CoreProductSize? =
        when {
            product.sizes.size == 1 -> product.sizes.firstOrNull()
            sizeId == null -> null
            else -> product.sizes.firstOrNull { it.sizeId == sizeId }
        }

    fun refresh() = startSearch()

    fun onPhraseChanged(newPhrase: String) {
        setPhrase(newPhrase)
        // Replacing the state also resets isActive to false and location to null. Repeating the
        // same phrase keeps the cached location.
        if (searchStateFlow.value.phrase != newPhrase) {
            searchStateFlow.value = SearchState(phrase = newPhrase)
        }
        startSearch()
    }

    fun clearSearch() {
        setPhrase("")
        searchStateFlow.value = SearchState()
        startSearch()
    }

    fun onSearchBack() {
        // While search is active, only the displayed phrase is cleared and searchState keeps its
        // phrase. Otherwise everything is cleared and a new search runs.
        if (searchState.value.isActive) {
            setPhrase("")
        } else {
            clearSearch()
        }
    }

    fun activateSearch() {
        searchStateFlow.value = searchStateFlow.value.copy(isActive = true)
    }

    fun deactivateSearch() {
        if (searchStateFlow.value.isActive) {
            searchStateFlow.value = searchStateFlow.value.copy(isActive = false)
            // Restores the displayed phrase from searchState, discarding any edits that were not
            // submitted.
            setPhrase(searchStateFlow.value.phrase)
            startSearch()
        }
    }

    fun setPhrase(phrase: String) {
        phraseFlow.value = phrase
    }

    fun selectSize(size: CoreProductSize) {
        // A size equal to the current one is ignored, so it does not restart the search.
        if (this.sizeFlow.value != size) {
            this.sizeFlow.value = size
            startSearch()
        }
    }

    sealed interface AvailabilityState {
        data object Error : AvailabilityState
        data object NoSizeSelected : AvailabilityState
        data object NoResult : AvailabilityState
        data object SearchLocationNotFound : AvailabilityState
        data object NoLocationPermission : AvailabilityState
        data object Loading : AvailabilityState
        data class AvailableStores(val stores: List<CorePickupPoint>) :
            AvailabilityState
    }

    sealed interface ErrorState {
        data class Error(val error: LppError) : ErrorState
    }

    /**
     * location holds the geocoding result for phrase and is reused until the phrase changes or the
     * search is cleared.
     */
    data class SearchState(
        val phrase: String = "",
        val isActive: Boolean = false,
        val location: CoreCoordinates? = null,
    )
}
