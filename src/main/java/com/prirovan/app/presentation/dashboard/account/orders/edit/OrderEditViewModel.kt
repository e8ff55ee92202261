/*
 * Drives editing the payment of one existing order: it loads the order and its payment methods,
 * lets the screen choose a method and attach payment and pre-payment data, then hands a pending
 * payment to OrderPaymentManager. All screen data lives in one StateFlow whose value moves from
 * None through Loading to a loaded state. Each public call first checks that the current state
 * allows it, and otherwise emits an OrderError event. One-off navigation and error messages go out
 * through a separate SharedFlow, while payment outcomes come back through the manager's event
 * flow, collected from init and filtered to this order's id.
 */
package com.prirovan.app.presentation.dashboard.account.orders.edit

import app.analytics.events2.CheckoutEvents
import app.analytics.events2.PaymentTracking
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import checkout.MarketCacheRepository
import com.prirovan.app.domain.payment.OrderPaymentManager
import com.prirovan.app.domain.payment.PaymentMethod
import com.prirovan.core.data.CoreOrderDetails
import app.error.LppError
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.logging2.RemoteLogger
import app.payment.model.PaymentDataReceived
import app.payment.model.PaymentRequest
import app.payment.model.PaymentRequest.OrderPaymentRequest
import app.payment.model.PrePaymentDataReceived
import app.payment.result.PaymentResult
import app.resources2.ResourceIds
import app.payment.selection.LoadPaymentMethodsUseCase
import app.payment.selection.PaymentOrderResult
import app.payment.selection.toOrderScope
import app.presentation.utils.getErrorRes

/**
 * orderId fixes which order is loaded and which manager events are handled; it does not change for
 * the life of the view model.
 */
class OrderEditViewModel(
    private val orderId: String,
    private val mapErrorUseCase: RemoteLogger,
    private val getOrderUseCase: MarketCacheRepository,
    private val getOrderPaymentMethodsUseCase: LoadPaymentMethodsUseCase,
    private val orderPaymentManager: OrderPaymentManager,
) : ViewModel() {

    /**
     * Loaded states carry the fetched order and its payment scope, and the nested interfaces
     * decide which public calls each state accepts.
     */
    sealed interface OrderEditState {
        data object None : OrderEditState
        data object Loading : OrderEditState
        data object InitFailed : OrderEditState

        sealed interface LoadedOrderState : OrderEditState {
            val order: CoreOrderDetails
            val paymentScope: OrderPaymentRequest

            /**
             * Implemented by WaitingForPaymentMethodSelection and ReadyToSave, which both still
             * hold the method list, so both can open the method picker or take a new selection.
             */
            sealed interface WaitingForPaymentMethodsState : LoadedOrderState {
                val paymentMethods: List<PaymentMethod>

                fun withSelectedPaymentMethod(paymentMethod: PaymentMethod): LoadedOrderState
            }

            sealed interface PaymentInfoState : LoadedOrderState {
                val selectedPaymentMethod: PaymentMethod
                val paymentData: PaymentDataReceived?
                val prePaymentData: PrePaymentDataReceived?
            }

            /**
             * First loaded state after loadOrder succeeds. The methods are known but none is
             * chosen, so submitOrder opens the method picker instead of paying.
             */
            data class WaitingForPaymentMethodSelection(
                override val order: CoreOrderDetails,
                override val paymentScope: OrderPaymentRequest,
                override val paymentMethods: List<PaymentMethod>,
            ) : WaitingForPaymentMethodsState {
                /**
                 * A first selection starts ReadyToSave with no payment or pre-payment data.
                 */
                override fun withSelectedPaymentMethod(paymentMethod: PaymentMethod): ReadyToSave {
                    return ReadyToSave(
                        order = order,
                        paymentScope = paymentScope,
                        paymentMethods = paymentMethods,
                        selectedPaymentMethod = paymentMethod,
                        paymentData = null,
                        prePaymentData = null
                    )
                }
            }

            /**
             * A state that has a chosen method and can still pick another. Only ReadyToSave
             * implements it in this code, so it is the only state where data can be attached or
             * payment started.
             */
            sealed interface PaymentReadyState : PaymentInfoState, WaitingForPaymentMethodsState {
                fun withPaymentData(paymentData: PaymentDataReceived?): PaymentReadyState
                fun withPrePaymentData(prePaymentData: PrePaymentDataReceived?): PaymentReadyState
                fun toPendingPayment(): PendingPayment
            }

            data class ReadyToSave(
                override val order: CoreOrderDetails,
                override val paymentScope: OrderPaymentRequest,
                override val paymentMethods: List<PaymentMethod>,
                override val selectedPaymentMethod: PaymentMethod,
                override val paymentData: PaymentDataReceived?,
                override val prePaymentData: PrePaymentDataReceived?,
            ) : PaymentReadyState {

                /**
                 * Drops the method list, so once the state is pending, the method picker and
                 * further selections are refused with an error.
                 */
                override fun toPendingPayment(): PendingPayment {
                    return PendingPayment(
                        order = order,
                        paymentScope = paymentScope,
                        selectedPaymentMethod = selectedPaymentMethod,
                        paymentData = paymentData,
                        prePaymentData = prePaymentData
                    )
                }

                override fun withPaymentData(paymentData: PaymentDataReceived?): ReadyToSave {
                    return copy(paymentData = paymentData)
                }

                override fun withPrePaymentData(prePaymentData: PrePaymentDataReceived?): ReadyToSave {
                    return copy(prePaymentData = prePaymentData)
                }

                /**
                 * Unlike the first selection, changing the method here keeps any payment and
                 * pre-payment data already attached.
                 */
                override fun withSelectedPaymentMethod(paymentMethod: PaymentMethod): ReadyToSave {
                    return copy(selectedPaymentMethod = paymentMethod)
                }
            }

            /**
             * Set just before the manager starts paying. trackPaymentResult reads it back when the
             * outcome arrives, and submitOrder rejects it, so a second payment cannot start from
             * this state.
             */
            data class PendingPayment(
                override val order: CoreOrderDetails,
                override val paymentScope: OrderPaymentRequest,
                override val selectedPaymentMethod: PaymentMethod,
                override val paymentData: PaymentDataReceived?,
                override val prePaymentData: PrePaymentDataReceived?,
            ) : PaymentInfoState, PaymentState
        }

        /** A state paying with its selected method, shown with it. */
        sealed interface PaymentState : LoadedOrderState.PaymentInfoState
    }

    /**
     * One-off instructions for the screen; the Int messages are string resource ids.
     */
    sealed interface OrderEditEvent {
        data class OrderError(@StringRes val message: Int) : OrderEditEvent
        data class NavToPaymentMethods(val paymentMethods: List<PaymentMethod>, val scope: PaymentRequest) : OrderEditEvent
        data class NavToCheckoutSummarySuccess(val cashOnDelivery: Boolean) : OrderEditEvent
        data object NavToCheckoutSummaryError : OrderEditEvent
        data class NavToPrePaymentSection(val selectedPayment: PaymentMethod) : OrderEditEvent
    }

    private val mutableState = MutableStateFlow<OrderEditState>(OrderEditState.None)
    val state = mutableState.asStateFlow()

    /**
     * Has no replay and no buffer, so an event emitted while nothing collects is dropped rather
     * than delivered later.
     */
    private val mutableEvents = MutableSharedFlow<OrderEditEvent>()
    val events = mutableEvents.asSharedFlow()

    /**
     * Collected in viewModelScope for the view model's whole life. Because map's transform
     * suspends, each payment result is handled to completion before the next one.
     */
    init {
        orderPaymentManager.eventFlow
            .filter { it.orderId == orderId }
            .map { handleOrderEvent(it) }
            .launchIn(viewModelScope)
    }

    /**
     * Has three outcomes, checked in order: the manager rejects the payment data (error message),
     * the pre-payment step is still needed (navigate to it), or the state becomes PendingPayment
     * and payment starts. onPrePaymentResult calls this again with the data returned from that
     * section.
     */
    private suspend fun processReadyToSave(state: OrderEditState.LoadedOrderState.PaymentReadyState) {
        if (!orderPaymentManager.canApplyTeaser(state.paymentScope, state.selectedPaymentMethod.id, state.paymentData)) {
            mutableEvents.emit(OrderEditEvent.OrderError(ResourceIds.paymentDataError))
        } else if (!orderPaymentManager.isTeaserApplied(state.paymentScope, state.selectedPaymentMethod.id, state.prePaymentData)) {
            mutableEvents.emit(OrderEditEvent.NavToPrePaymentSection(state.selectedPaymentMethod))
        } else {
            val pending = state.toPendingPayment()
            // Stored before the payment starts so the outcome handler finds PendingPayment with
            // the chosen method, and so a repeated submit hits the error branch.
            mutableState.value = pending
            // Begin-payment analytics are logged only for methods that carry analytics data.
            state.selectedPaymentMethod.analytics?.let { analytics ->
                CheckoutEvents.logBeginPayment(
                    orderDetails = state.order,
                    source = null,
                    paymentType = analytics.id,
                    isCompletePayment = true
                )
            }
            saveOrder(state = pending)
        }
    }

    /**
     * Reads the state at call time. ReadyToSave also qualifies, so the picker can be reopened to
     * change a chosen method.
     */
    private suspend fun navigateToPaymentMethods() {
        val current = mutableState.value
        if (current is OrderEditState.LoadedOrderState.WaitingForPaymentMethodsState) {
            mutableEvents.emit(OrderEditEvent.NavToPaymentMethods(current.paymentMethods, current.paymentScope))
        } else {
            mutableEvents.emit(OrderEditEvent.OrderError(LppError.Http.Unexpected.getErrorRes()))
        }
    }

    /**
     * Only passes fields to the manager; the result returns later through eventFlow, not from this
     * call.
     */
    private fun saveOrder(state: OrderEditState.LoadedOrderState.PendingPayment) {
        orderPaymentManager.startPayment(
            scope = state.paymentScope,
            paymentMethod = state.selectedPaymentMethod,
            paymentDataReceived = state.paymentData,
            order = state.order,
        )
    }

    /**
     * Logs nothing unless the state is still PendingPayment and the method carries analytics, so a
     * result arriving in any other state goes unrecorded.
     */
    private fun trackPaymentResult(success: Boolean) {
        val currentState = mutableState.value as? OrderEditState.LoadedOrderState.PendingPayment
        currentState?.selectedPaymentMethod?.analytics?.let { analytics ->
            CheckoutEvents.logFinishPayment(
                orderDetails = currentState.order,
                source = null,
                isSuccess = success,
                paymentType = analytics.id,
                isCompletePayment = true
            )
            PaymentTracking.trackPaymentCompleted(
                paymentType = analytics.id,
                orderId = orderId,
                success = success
            )
        }
    }

    private suspend fun handleOrderEvent(result: PaymentOrderResult) {
        when (result) {
            is PaymentOrderResult.Completed -> {
                // Navigation is emitted before tracking, and nothing here changes the state, so
                // tracking still finds PendingPayment with its method.
                mutableEvents.emit(OrderEditEvent.NavToCheckoutSummarySuccess(result.isCashOnDelivery))
                trackPaymentResult(success = true)
            }
            is PaymentOrderResult.Aborted -> {
                // Reloading replaces PendingPayment with a fresh WaitingForPaymentMethodSelection,
                // so a method must be picked again. This happens only if the manager no longer
                // reports the payment as active; otherwise the state stays Loading.
                loadOrder()
            }
            is PaymentOrderResult.Error -> {
                mutableEvents.emit(OrderEditEvent.NavToCheckoutSummaryError)
                trackPaymentResult(success = false)
            }
        }
    }

    // PUBLIC API

    fun requestPaymentMethods() {
        viewModelScope.launch {
            navigateToPaymentMethods()
        }
    }

    /**
     * Only ReadyToSave accepts payment data. Before a method is chosen, or once payment is
     * pending, the data is refused with an error.
     */
    fun setPaymentData(paymentData: PaymentDataReceived) {
        viewModelScope.launch {
            val currentState = mutableState.value
            if (currentState is OrderEditState.LoadedOrderState.PaymentReadyState) {
                mutableState.value = currentState.withPaymentData(paymentData)
            } else {
                mutableEvents.emit(OrderEditEvent.OrderError(LppError.Http.Unexpected.getErrorRes()))
            }
        }
    }

    /**
     * None, Loading, InitFailed and PendingPayment all fall to the error branch.
     */
    fun submitOrder() {
        viewModelScope.launch {
            when (val orderState = mutableState.value) {
                is OrderEditState.LoadedOrderState.WaitingForPaymentMethodSelection -> {
                    navigateToPaymentMethods()
                }

                is OrderEditState.LoadedOrderState.ReadyToSave -> {
                    processReadyToSave(orderState)
                }

                else -> {
                    mutableEvents.emit(OrderEditEvent.OrderError(LppError.Http.Unexpected.getErrorRes()))
                }
            }
        }
    }

    /**
     * Accepted in WaitingForPaymentMethodSelection and ReadyToSave. The type-chosen tracking event
     * is sent before the state changes, and only for methods with analytics.
     */
    fun selectPaymentMethod(paymentMethod: PaymentMethod) {
        viewModelScope.launch {
            val currentState = mutableState.value
            if (currentState is OrderEditState.LoadedOrderState.WaitingForPaymentMethodsState) {
                paymentMethod.analytics?.let { analytics ->
                    PaymentTracking.trackPaymentTypeChosen(
                        paymentType = analytics.id,
                        orderId = orderId
                    )
                }
                mutableState.value = currentState.withSelectedPaymentMethod(paymentMethod)
            } else {
                mutableEvents.emit(OrderEditEvent.OrderError(LppError.Http.Unexpected.getErrorRes()))
            }
        }
    }

    /**
     * On Success, the returned data is attached and the save path is retried. On Aborted, the
     * pre-payment data is cleared and the state stays ReadyToSave without saving. After a Success,
     * the copy holding the new data is stored only if processReadyToSave reaches PendingPayment.
     */
    fun onPrePaymentResult(prePaymentResult: PaymentResult) {
        viewModelScope.launch {
            val currentState = mutableState.value
            if (currentState is OrderEditState.LoadedOrderState.PaymentReadyState) {
                when (prePaymentResult) {
                    is PaymentResult.Success -> {
                        processReadyToSave(currentState.withPrePaymentData(prePaymentResult.data))
                    }

                    is PaymentResult.Aborted -> {
                        mutableState.value = currentState.withPrePaymentData(null)
                    }
                }
            } else {
                mutableEvents.emit(OrderEditEvent.OrderError(LppError.Http.Unexpected.getErrorRes()))
            }
        }
    }

    /**
     * Shows Loading at once. While the manager reports a payment for this order as active, it
     * stops there, leaving the state as Loading and fetching nothing.
     */
    fun loadOrder() {
        viewModelScope.launch {
            mutableState.value = OrderEditState.Loading
            if(orderPaymentManager.isPaymentActive(orderId)) return@launch

            // Order, scope and payment methods are fetched in sequence, because the scope is
            // derived from the order and the methods from the scope. A failure in any of the three
            // steps lands in onFailure.
            runCatching {
                val loadedOrder = getOrderUseCase.getOrderDetails(orderId)

                val paymentScope = loadedOrder.toOrderScope()

                val orderPaymentMethods = getOrderPaymentMethodsUseCase.loadPaymentMethods(paymentScope)

                OrderWithPaymentMethods(loadedOrder, paymentScope, orderPaymentMethods)
            }.onSuccess { paymentWithPaymentMethods ->
                mutableState.value = OrderEditState.LoadedOrderState.WaitingForPaymentMethodSelection(
                    order = paymentWithPaymentMethods.order,
                    paymentScope = paymentWithPaymentMethods.paymentScope,
                    paymentMethods = paymentWithPaymentMethods.paymentMethods
                )
            }.onFailure { error ->
                if (error is CancellationException) {
                    // runCatching also catches coroutine cancellation. Rethrowing it lets the
                    // cancelled coroutine end instead of being reported as a load error.
                    throw error
                }

                val errorEvent = mapErrorUseCase.getError(error)
                // InitFailed is set before the message is emitted, so the screen already shows the
                // failed state when the error arrives.
                mutableState.value = OrderEditState.InitFailed
                mutableEvents.emit(OrderEditEvent.OrderError(errorEvent.getErrorRes()))
            }
        }
    }

    /**
     * Starts a load only from None, the state before any load. In every other state, including
     * InitFailed, it does nothing.
     */
    fun retryLoadOrder() {
        val currentState = mutableState.value
        if (currentState is OrderEditState.None) {
            loadOrder()
        }
    }

    /**
     * Carries the three results out of runCatching so onSuccess can build the loaded state in one
     * step.
     */
    data class OrderWithPaymentMethods(
        val order: CoreOrderDetails,
        val paymentScope: OrderPaymentRequest,
        val paymentMethods: List<PaymentMethod>
    )
}
