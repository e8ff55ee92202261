/*
 * Coordinates the checkout screen by turning user actions into calls on the shared checkout
 * manager and into one-shot navigation or error effects on `events`. Each handler reads the
 * current `summary` snapshot to decide which missing piece of checkout data the user must supply
 * next. Order creation runs only after every check in `onNextClicked` passes, or after a
 * successful pre-payment result. While an order submits, a timer job emits a fallback navigation
 * unless the submission finishes first. `loading` is true only while a saved pickup point is being
 * fetched.
 */
package com.prirovan.app.presentation.checkout

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.checkout.isNotRestricted
import app.checkout2.CheckoutAnalyticsTracker
import app.checkout2.CheckoutState
import app.checkout2.CheckoutViewModel
import app.checkout2.CreateOrderState
import app.checkout2.GetCheckoutSavedPickupPointUseCase
import app.checkout2.TermsState
import app.core.cancelJob
import flowutil.emitWhenSubscribed
import app.error.LppError
import app.logging2.RemoteLogger
import app.payment.result.PaymentResult
import app.payment.model.PaymentDataReceived
import app.payment.selection.GetPaymentMethodsUseCase
import app.presentation.utils.getErrorRes
import app.resources2.ResourceIds
import com.prirovan.app.data.CustomerShippingShortAddress
import com.prirovan.app.domain.payment.OrderPaymentManager
import com.prirovan.app.domain.payment.PaymentMethod
import com.prirovan.core.data.CoreCustomerBillingAddress
import com.prirovan.core.data.CoreCustomerShippingAddress
import com.prirovan.core.data.CoreDeliveryMethod
import com.prirovan.core.data.CorePickupPoint
import com.prirovan.core.data.net.error.ValidationError
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PillIconUpdater(
    checkoutManager: CheckoutViewModel,
    orderPaymentManager: OrderPaymentManager,
    checkoutManagerAnalytics: CheckoutAnalyticsTracker,
    private val savedStateHandle: SavedStateHandle,
    private val mapErrorUseCase: RemoteLogger,
    private val getPaymentMethodsUseCase: GetPaymentMethodsUseCase,
    private val getCheckoutSavedPickupPointUseCase: GetCheckoutSavedPickupPointUseCase
) : CommonCheckoutViewModel(checkoutManager, checkoutManagerAnalytics, orderPaymentManager) {
    /**
     * Holds the pending fallback timer from `createOrder`. It is cancelled and replaced on each
     * new submission, so at most one timer is live.
     */
    private var job: Job? = null

    /**
     * This is the shared checkout state that every navigation decision reads. It is null before
     * the manager has produced a summary.
     */
    val summary: StateFlow<CheckoutState?> = checkoutManager.getSummary()

    private val _loading = MutableStateFlow(false)
    val loading = _loading.asStateFlow()

    /**
     * If a pickup point is already chosen, nothing happens. Otherwise the saved one is fetched and
     * selected. When the fetch yields null or fails with a non-cancellation error, the user is
     * sent to pick a point for this delivery method instead.
     */
    private suspend fun loadSavedPickupPoint(deliveryMethod: CoreDeliveryMethod) {
        when {
            checkoutManager.hasPickupPoint() -> Unit
            else -> {
                _loading.value = true
                runCatching {
                    getCheckoutSavedPickupPointUseCase.getPickupPoint(deliveryMethod)
                }
                    .getOrElse { error ->
                        if (error is CancellationException) throw error
                        // The mapped error is discarded here. The failure only turns into the null
                        // that triggers pickup-point navigation.
                        mapErrorUseCase.getError(error)
                        null
                    }
                    ?.let {
                        checkoutManager.selectPickupPoint(it)
                    } ?: events.emit(CheckoutEffect.NavToPickupPoint(deliveryMethod))
                _loading.value = false
            }
        }
    }

    private fun setCreateOrderState(createOrderState: CreateOrderState) {
        checkoutManager.setCreateOrderState(createOrderState)
    }

    /**
     * Submits the order with the state held InProgress and a timeout job armed. Cancellation is
     * rethrown so coroutine cancellation still propagates. Any other failure is mapped, shown
     * through `handleError`, and the state is reset to None.
     */
    private suspend fun createOrder() {
        runCatching {
            setCreateOrderState(CreateOrderState.InProgress)

            // This clears a timer left by an earlier submission, so it cannot fire during this
            // one.
            cancelJob(this.job)

            // Falls back to the order summary if submitting takes longer than 30 seconds.
            job = viewModelScope.launch {
                delay(30.seconds)
                events.emit(CheckoutEffect.NavToOrderSummary)
            }

            checkoutManager.submitOrder { paymentMethod ->
                events.emit(CheckoutEffect.NavToPrePaymentSection(paymentMethod))
            }
            // The order completed in time, so the fallback navigation must not fire.
            cancelJob(this.job)
        }.onFailure { error ->
            if (error is CancellationException) throw error
            val mappedError = mapErrorUseCase.getError(error)
            handleError(mappedError)
            setCreateOrderState(CreateOrderState.None)
            cancelJob(this.job)
        }
    }

    /**
     * Branch order matters. A validation error leads to the address screen only when it includes
     * MISSING_REGION. Any other validation error falls through to the generic message from
     * `getErrorRes`.
     */
    private suspend fun handleError(error: LppError) {
        when {
            error is LppError.LppErrorCaseB -> {
                events.emit(CheckoutEffect.CheckoutError(ResourceIds.errorCaseBMessage))
            }
            error is LppError.LppHttpValidationError && error.validations.contains(ValidationError.MISSING_REGION) -> {
                events.emit(CheckoutEffect.NavToSelectCustomerAddress(missingShippingData = true))
            }
            error is LppError.LppErrorCaseA -> events.emit(CheckoutEffect.CheckoutError(ResourceIds.errorCaseAMessage))
            else -> {
                val stringResWithActionStack = getErrorRes(error)
                events.emit(CheckoutEffect.CheckoutError(stringResWithActionStack))
            }
        }
    }

    fun onPaymentMethodSelected(paymentMethod: PaymentMethod) {
        checkoutManager.selectPaymentMethod(paymentMethod, isUserAction = true)
    }

    /**
     * The pickup point is selected before the summary is read, so the checks see the updated
     * state. If no delivery method is chosen, `isNotRestricted` yields null, which becomes false,
     * so an address counts as required. Example: no full address, a billing address present, and
     * required true leave the first branch false. Then a missing short address emits
     * NavToPaymentSummary.
     */
    fun onMapPointSelected(mapPoint: CorePickupPoint) {
        viewModelScope.launch {
            checkoutManager.selectPickupPoint(mapPoint, isUserAction = true)
            val addressIsRequired = !(summary.value?.chosenDeliveryMethod?.isNotRestricted() ?: false)
            val hasFullAddress = summary.value?.shippingAddress?.fullAddress != null
            val hasShortAddress = summary.value?.shippingAddress?.shortAddress != null
            val hasBillingAddress = summary.value?.billingAddress != null
            when {
                !hasFullAddress && (!hasBillingAddress || !addressIsRequired) -> {
                    // This waits for a collector before emitting, so the effect is not lost when
                    // no screen is listening yet.
                    events.emitWhenSubscribed(CheckoutEffect.NavToCart)
                }
                !hasShortAddress && addressIsRequired -> {
                    events.emitWhenSubscribed(CheckoutEffect.NavToPaymentSummary)
                }
            }
        }
    }

    /**
     * On Success, the handler data is stored before `createOrder` runs so the submission can use
     * it. On Aborted, the handler is cleared and the order state returns to None.
     */
    fun onPrePaymentResult(
        prePaymentResult: PaymentResult,
    ) {
        viewModelScope.launch {
            when (prePaymentResult) {
                is PaymentResult.Success -> {
                    checkoutManager.setPaymentHandler(prePaymentResult.data)
                    createOrder()
                }
                is PaymentResult.Aborted -> {
                    checkoutManager.setPaymentHandler(null)
                    setCreateOrderState(CreateOrderState.None)
                }
            }
        }
    }

    fun onShippingAddressSelected(shippingAddress: CoreCustomerShippingAddress) {
        checkoutManager.selectShippingAddress(shippingAddress, isUserAction = true)
    }

    fun onShortShippingAddressChanged(address: CustomerShippingShortAddress) {
        checkoutManager.setShortShippingAddress(address)
    }

    fun onNextClicked() {
        val checkoutState = summary.value ?: return
        viewModelScope.launch {
            when {
                checkoutState.chosenDeliveryMethod == null -> events.emit(CheckoutEffect.NavToDeliveryMethods(checkoutState.cart.currency, checkoutState.availableDeliveryMethods))
                checkoutState.chosenDeliveryMethod.type.requiresPickupPoint && checkoutState.chosenPickupPoint == null -> events.emit(CheckoutEffect.NavToPickupPoint(checkoutState.chosenDeliveryMethod))
                checkoutState.shippingAddress?.fullAddress == null && checkoutState.billingAddress == null -> events.emit(CheckoutEffect.NavToSelectCustomerAddress())
                checkoutState.shippingAddress?.fullAddress == null && checkoutState.chosenDeliveryMethod.isNotRestricted() -> events.emit(CheckoutEffect.NavToCart)
                checkoutState.shippingAddress?.shortAddress == null && !checkoutState.chosenDeliveryMethod.isNotRestricted() -> events.emit(CheckoutEffect.NavToPaymentSummary)
                checkoutState.billingAddress == null -> events.emit(CheckoutEffect.NavToBillingAddress())
                checkoutState.chosenPaymentMethod == null -> {
                    // If no delivery option can be built, no navigation happens and the click has
                    // no effect.
                    checkoutManager.buildDeliveryOption()?.let {
                        events.emit(
                            CheckoutEffect.NavToPaymentMethods(
                                getPaymentMethodsUseCase.getPaymentMethods(it),
                                it
                            )
                        )
                    }
                }
                // When the terms state already shows an error, it is re-set as ShowError(true) and
                // no order is created.
                checkoutState.termsState is TermsState.ShowError -> {
                    checkoutManager.setUiState(TermsState.ShowError(true))
                }
                else -> createOrder()
            }
        }
    }

    fun onBillingAddressChanged(billingAddress: CoreCustomerBillingAddress) {
        checkoutManager.setBillingAddress(billingAddress)
    }

    fun onTermsChanged(termsState: TermsState) {
        checkoutManager.setUiState(termsState)
    }

    /**
     * The selection is applied synchronously before the coroutine reads `summary`. A method that
     * requires a pickup point goes to `loadSavedPickupPoint` and skips the address checks.
     * Otherwise the same address rules as `onMapPointSelected` apply, using the method passed in.
     */
    fun onDeliveryMethodSelected(deliveryMethod: CoreDeliveryMethod) {
        checkoutManager.selectDeliveryMethod(deliveryMethod, isUserAction = true)
        viewModelScope.launch {
            val addressIsRequired = !deliveryMethod.isNotRestricted()
            val hasFullAddress = summary.value?.shippingAddress?.fullAddress != null
            val hasShortAddress = summary.value?.shippingAddress?.shortAddress != null
            val hasBillingAddress = summary.value?.billingAddress != null
            when {
                deliveryMethod.type.requiresPickupPoint -> loadSavedPickupPoint(deliveryMethod)
                !hasFullAddress && (!hasBillingAddress || !addressIsRequired) -> events.emit(CheckoutEffect.NavToCart)
                !hasShortAddress && addressIsRequired -> events.emit(CheckoutEffect.NavToPaymentSummary)
            }
        }
    }

    fun onPaymentDataReceived(paymentData: PaymentDataReceived) {
        checkoutManager.setPaymentData(paymentData)
    }

    /**
     * Nothing happens without a chosen delivery method or when `buildDeliveryOption` returns null.
     * The built option is used both to fetch the methods and as the navigation scope.
     */
    fun loadPaymentMethods() {
        if (summary.value?.chosenDeliveryMethod == null) return
        checkoutManager.buildDeliveryOption()?.let {
            viewModelScope.launch {
                events.emit(
                    CheckoutEffect.NavToPaymentMethods(
                        paymentMethods = getPaymentMethodsUseCase.getPaymentMethods(it),
                        scope = it
                    )
                )
            }
        }
    }
}
