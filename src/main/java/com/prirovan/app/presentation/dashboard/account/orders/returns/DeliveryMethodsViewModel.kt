/*
 * Turns the user's pick of a return delivery method into one-shot navigation events, and gathers
 * why some methods can't be used. onMethodSelected picks an event from the method type and the
 * bankAccountEnabled flag, and emitEvent pushes it through a shared flow that the screen collects
 * as events. The flow has no replay, so an event emitted while nothing is collecting is lost.
 */
package com.prirovan.app.presentation.dashboard.account.orders.returns

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prirovan.core.data.CoreOrderReturnMethod
import com.prirovan.core.data.CoreOrderReturnMethodType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class DeliveryMethodsViewModel(
    private val bankAccountEnabled: Boolean,
    private val deliveryMethods: ArrayList<CoreOrderReturnMethod>,
): ViewModel() {

    sealed class NavigationEvent {
        data class NavToSummary(val returnMethod: CoreOrderReturnMethod) : NavigationEvent()
        data class NavToCourierDate(var returnMethod: CoreOrderReturnMethod) : NavigationEvent()
        data class NavToBankAccountForm(var returnMethod: CoreOrderReturnMethod) : NavigationEvent()
    }

    private val mutableEvents: MutableSharedFlow<NavigationEvent> = MutableSharedFlow()
    val events = mutableEvents.asSharedFlow()

    /**
     * Emits from viewModelScope so callers need not suspend; emit waits until every current
     * collector has taken the event.
     */
    private fun emitEvent(event: NavigationEvent) {
        viewModelScope.launch {
            mutableEvents.emit(event)
        }
    }

    /**
     * Only methods flagged unavailable contribute, and distinct drops repeats, so two methods that
     * both list the same reason yield it once.
     */
    fun getUnavailabilityReasons() = deliveryMethods
        .filter { it.unavailable }
        .flatMap { it.unavailabilityReasons }
        .distinct()

    fun onMethodSelected(method: CoreOrderReturnMethod) {
        when (method.type) {
            CoreOrderReturnMethodType.STORE -> {
                emitEvent(NavigationEvent.NavToSummary(returnMethod = method))
            }

            CoreOrderReturnMethodType.COURIER -> {
                emitEvent(NavigationEvent.NavToCourierDate(returnMethod = method))
            }

            // No event is emitted, so the screen stays where it is.
            CoreOrderReturnMethodType.UNKNOWN -> {
                // Do nothing
            }

            CoreOrderReturnMethodType.PARCEL_LOCKER,
            CoreOrderReturnMethodType.PICKUP_POINT,
            CoreOrderReturnMethodType.SELF_SHIPPING -> {
                // For these three types, the flag decides whether the bank account form comes
                // before the summary.
                when (bankAccountEnabled) {
                    true -> {
                        emitEvent(NavigationEvent.NavToBankAccountForm(returnMethod = method))
                    }

                    false -> {
                        emitEvent(NavigationEvent.NavToSummary(returnMethod = method))
                    }
                }
            }
        }
    }


}
