/*
 * Loads contact sections for a help-desk screen and exposes them in two ways. The full list goes
 * through a StateFlow that moves from None to Loading, then to Loaded or Error, once at
 * construction. Single sections requested by id arrive as one-off events on a SharedFlow. Both
 * paths run in viewModelScope, turn failures into LppError through mapErrorUseCase.getError, and
 * rethrow cancellation.
 */
package app.helpdesk2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api2.CardsApi
import app.api2.OrdersApi
import app.error.LppError
import app.logging2.RemoteLogger
import app.market.MarketLocaleProvider
import app.market.config.ConfigCache
import com.prirovan.core.data.CoreContactSection
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ContactSectionsViewModel(
    private val getContactSectionUseCase: CardsApi,
    private val getContactSectionsUseCase: OrdersApi,
    private val getLocaleUseCase: MarketLocaleProvider,
    private val mapErrorUseCase: RemoteLogger,
    private val marketCacheStore: ConfigCache,
) : ViewModel() {

    private val mutableState = MutableStateFlow<UiState>(UiState.None)
    val state: StateFlow<UiState> = mutableState.asStateFlow()

    private val mutableEvents = MutableSharedFlow<PhoneContactEvent>()
    /**
     * Created with no replay or buffer, so an event emitted while nothing collects is dropped, and
     * a new collector never sees earlier events.
     */
    val events: SharedFlow<PhoneContactEvent> = mutableEvents.asSharedFlow()

    /**
     * Read from the cache on every access, not captured at construction.
     */
    val marketId: String
        get() = marketCacheStore.messengerPageId

    val localeTag: String
        get() = getLocaleUseCase.getLocaleTag()

    init {
        loadContactSections()
    }

    /**
     * Each call launches its own coroutine, so repeated calls may emit results in whatever order
     * their requests finish.
     */
    fun loadContactSection(contactId: Long) {
        viewModelScope.launch {
            // runCatching catches every Throwable, cancellation included; onFailure rethrows
            // CancellationException so a cancelled scope is not reported as an error event.
            runCatching { getContactSectionUseCase.getContactSection(contactId) }
                .onSuccess { contactSection ->
                    mutableEvents.emit(PhoneContactEvent.Loaded(contactSection))
                }
                .onFailure { throwable ->
                    if (throwable is CancellationException) throw throwable
                    val contactFailure =
                        PhoneContactEvent.Error(mapErrorUseCase.getError(throwable))
                    mutableEvents.emit(contactFailure)
                }
        }
    }

    private fun loadContactSections() = viewModelScope.launch {
        // Loading is set inside the coroutine, before the request, so collectors see it replace
        // None.
        mutableState.value = UiState.Loading
        runCatching { getContactSectionsUseCase.getContactSections() }
            .onSuccess { contactSections ->
                mutableState.value = UiState.Loaded(contactSections)
            }
            .onFailure { throwable ->
                if (throwable is CancellationException) throw throwable
                mutableState.value = UiState.Error(mapErrorUseCase.getError(throwable))
            }
    }

    sealed class PhoneContactEvent {
        data class Loaded(val phoneContactSection: CoreContactSection) : PhoneContactEvent()
        data class Error(val error: LppError) : PhoneContactEvent()
    }

    sealed class UiState {
        data object None : UiState()
        data object Loading : UiState()
        data class Loaded(val contactSections: List<CoreContactSection>) : UiState()
        data class Error(val error: app.error.LppError) : UiState()
    }
}
