/*
 * Exposes the user's shipping addresses and deletes them. While a deletion runs, its id sits in a
 * pending list that the UI can observe. deleteAddress adds the id, calls the deleter and clears
 * the id afterwards. If the deletion fails, it first turns the error into an LppError and emits it
 * as a one-shot event on events.
 */
package app.address

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error.LppError
import app.logging2.RemoteLogger
import app.user.address.AddressDeleter
import com.prirovan.app.domain.user.ObserveUserShippingAddressesUseCase
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ShippingAddressesViewModel(
    observeUserShippingAddressesUseCase: ObserveUserShippingAddressesUseCase,
    private val removeShippingAddressUseCase: AddressDeleter,
    private val mapErrorUseCase: RemoteLogger
) : ViewModel() {

    /**
     * Collection of the upstream flow starts at the first subscriber and lasts as long as
     * viewModelScope. Until then, readers see an empty list.
     */
    val lazyAddresses = observeUserShippingAddressesUseCase()
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    /**
     * With no replay or buffer, a DeleteError emitted while nothing collects events is dropped.
     */
    private val deleteEvents: MutableSharedFlow<ShippingAddressEvent> = MutableSharedFlow()
    val events: SharedFlow<ShippingAddressEvent> = deleteEvents.asSharedFlow()

    // IDs of addresses whose deletion is in progress
    private val mutableAddresses = MutableStateFlow<List<Long>>(ArrayList())
    val addresses = mutableAddresses.asStateFlow()

    fun deleteAddress(id: Long?) {
        id ?: return
        viewModelScope.launch {
            mutableAddresses.addId(id = id)

            try {
                removeShippingAddressUseCase.deleteAddress(id)
            } catch (e: Throwable) {
                // Cancellation is rethrown so that the coroutine stops normally and is not
                // reported as a delete error.
                if (e is CancellationException) {
                    throw e
                } else {
                    deleteEvents.emit(
                        ShippingAddressEvent.DeleteError(
                            mapErrorUseCase.getError(throwable = e)
                        )
                    )
                }
            }
            // This is reached after a success and after a reported failure, so the id leaves the
            // pending list in both cases.
            mutableAddresses.removeById(id = id)
        }
    }

    private fun MutableStateFlow<List<Long>>.addId(id: Long) {
        // Appends without checking for duplicates, so two concurrent deletions of one id add it
        // twice.
        update { items -> items + id }
    }

    private fun MutableStateFlow<List<Long>>.removeById(id: Long) {
        update { items ->
            items.toMutableList().apply {
                // Every occurrence of the id is removed. For example, [3, 3, 5] with id 3 becomes
                // [5].
                removeIf { address -> address.hasId(id = id) }
            }
        }
    }

    private fun Long.hasId(id: Long): Boolean {
        return this == id
    }

    sealed class ShippingAddressEvent {
        data class DeleteError(
            val error: LppError
        ) : ShippingAddressEvent()
    }
}
