/*
 * Loads the picker's choices and exposes them as a state flow, with one-off error events on a
 * shared flow. With a region id it fetches that region's locations and their postcodes, and
 * without one it fetches regions and their ids. Loading starts in init, and the full list is
 * cached so that filterItems can narrow it locally. A failure is mapped to an app error, which is
 * both set as the state and emitted as an event.
 */
package com.prirovan.app.presentation.dashboard.account.profile.addresses.shipping.selectaddress

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.CheckoutApiClient
import app.api.PaymentApiClient
import app.logging2.RemoteLogger
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

class SelectAddressViewModel(
    private val regionId: Int?,
    private val getRomanianRegionsUseCase: PaymentApiClient,
    private val getRomanianLocationsUseCase: CheckoutApiClient,
    private val mapErrorUseCase: RemoteLogger,
) : ViewModel() {
    private val mutableState = MutableStateFlow<SelectAddressState>(SelectAddressState.None)
    val state = mutableState.asStateFlow()

    /**
     * The unfiltered result of the last successful load. It stays empty until then, so filtering
     * before a load yields Loaded with no items.
     */
    private var items = emptyList<SelectAddressItem>()

    private val mutableEvents = MutableSharedFlow<SelectAddressEvent>()
    val events = mutableEvents.asSharedFlow()


    init {
        loadRegions()
    }

    fun filterItems(phrase: String) {
        mutableState.value = SelectAddressState.Loaded(
            items.filter {
                it.name.contains(phrase, ignoreCase = true)
            }
        )
    }

    fun loadRegions() {
        viewModelScope.launch {
            mutableState.value = SelectAddressState.Loading
            runCatching {
                // A non-null regionId fetches locations; a null one falls through the elvis
                // operator to fetching regions.
                regionId?.let {
                    getRomanianLocationsUseCase.getLocations(regionId = regionId)
                        .map { location ->
                            SelectAddressItem(
                                name = location.name,
                                postcode = location.postalCode
                            )
                        }
                } ?: getRomanianRegionsUseCase.getRegions()
                    .map { region ->
                        SelectAddressItem(
                            name = region.name,
                            regionId = region.id
                        )
                    }
            }.onSuccess { items ->
                this@SelectAddressViewModel.items = items
                mutableState.value = SelectAddressState.Loaded(items)
            }.onFailure {
                // Rethrowing the cancellation lets the coroutine stop when viewModelScope is
                // cleared, instead of reporting it as a load error.
                if (it is CancellationException) {
                    throw it
                }
                val appError = mapErrorUseCase.getError(it)
                mutableState.value = SelectAddressState.LoadError(appError)
                mutableEvents.emit(SelectAddressEvent.ErrorEvent(appError))
            }
        }
    }
}
