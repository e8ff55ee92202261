/*
 * Coordinates one checkout session: it keeps the chosen delivery method, pickup point, payment
 * method and terms state in state flows and delegates addresses to CheckoutAddressManager. Those
 * flows and the address flows feed a single debounced summary, which UI code reads through
 * getSummary. loadInitialData must run first, because the summary stays null and
 * buildDeliveryOption returns null until initial data is set. submitOrder turns the summary into
 * an order and either creates it and starts payment here, or hands the payment method back to the
 * caller. Order failures surface through the create-order state flow.
 */
package app.checkout2

import app.logging2.RemoteLogger
import app.payment.model.PaymentDataReceived
import app.payment.model.PaymentRequest
import app.payment.model.PrePaymentDataReceived
import app.payment.selection.IsPaymentMethodInScopeUseCase
import app.payment.selection.toCartDeliveryScope
import checkout.CheckoutRepository
import com.prirovan.app.data.CheckoutCustomerShippingAddress
import com.prirovan.app.data.CheckoutInitialData
import com.prirovan.app.data.CustomerShippingShortAddress
import com.prirovan.app.domain.payment.OrderPaymentManager
import com.prirovan.app.domain.payment.PaymentMethod
import com.prirovan.core.data.CoreCustomerBillingAddress
import com.prirovan.core.data.CoreCustomerShippingAddress
import com.prirovan.core.data.CoreDeliveryMethod
import com.prirovan.core.data.CorePickupPoint
import com.prirovan.core.helpers.combineFlows
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn

class CheckoutViewModel(
    private val mapErrorUseCase: RemoteLogger,
    private val createOrderUseCase: CheckoutRepository,
    private val addressManager: CheckoutAddressManager,
    private val checkoutAnalytics: CheckoutAnalyticsTracker,
    private val saveCheckoutDataUseCase: SaveCheckoutSavedDataUseCase,
    private val checkPaymentMethodAvailableUseCase: IsPaymentMethodInScopeUseCase,
    private val orderPaymentManager: OrderPaymentManager,
    appScope: CoroutineScope,
) {
    /**
     * Plain fields rather than flows, so setting them does not refresh the summary; only
     * submitOrder reads them and reset clears them.
     */
    private var paymentData: PaymentDataReceived? = null
    private var paymentHandler: PrePaymentDataReceived? = null

    private val initialDataState = MutableStateFlow<CheckoutInitialData?>(null)
    private val deliveryMethodState = MutableStateFlow<CoreDeliveryMethod?>(null)
    private val pickupPointState = MutableStateFlow<CorePickupPoint?>(null)
    private val paymentMethodState = MutableStateFlow<PaymentMethod?>(null)
    private val createOrderState = MutableStateFlow<CreateOrderState>(CreateOrderState.None)
    /**
     * Starts only when first collected and reports None until then; it mirrors every value written
     * to createOrderState.
     */
    private val createOrderStateFlow = merge(createOrderState).stateIn(
        appScope,
        SharingStarted.Lazily,
        CreateOrderState.None
    )

    private val uiState = MutableStateFlow<TermsState>(TermsState.ShowError(false))
    /**
     * The summary is rebuilt from the seven inputs. Because of the 20 ms debounce, a burst of
     * writes such as the ones in loadInitialData yields one summary. The value read right after a
     * write can still be the earlier summary, and it stays null until the first emission.
     */
    private val summaryState = combineFlows(
        initialDataState,
        addressManager.getCheckoutAddressFlow(),
        addressManager.getBillingAddressFlow(),
        deliveryMethodState,
        pickupPointState,
        paymentMethodState,
        uiState
    ) { initData: CheckoutInitialData?, shippingAddress: CheckoutCustomerShippingAddress, billingAddress: CoreCustomerBillingAddress?,
        deliveryMethod: CoreDeliveryMethod?, pickupPoint: CorePickupPoint?, paymentMethod: PaymentMethod?, termsState: TermsState ->
        if (initData == null) {
            return@combineFlows null
        }
        // Matching by name returns the instance from the initial data's list, not the one the
        // caller passed; a method whose name is absent gives a null chosen delivery method.
        val selectedDelivery = initData.deliveryMethods.find {
            it.name == deliveryMethod?.name
        }
        val deliveryOption = selectedDelivery?.toCartDeliveryScope(initData.cart)
        // An out-of-scope payment method is hidden from the summary only; paymentMethodState
        // itself is cleared only by revalidatePaymentMethod or reset.
        val selectedPaymentMethod = if (
            paymentMethod != null && checkPaymentMethodAvailableUseCase.isPaymentMethodInScope(
                deliveryOption,
                paymentMethod
            )
        ) paymentMethod else null

        CheckoutState(
            cart = initData.cart,
            chosenDeliveryMethod = selectedDelivery,
            chosenPickupPoint = pickupPoint,
            chosenPaymentMethod = selectedPaymentMethod,
            billingAddress = billingAddress,
            shippingAddress = shippingAddress,
            availableDeliveryMethods = initData.deliveryMethods,
            termsState = termsState,
            billingForCompanyAvailable = initData.billingForCompanyAvailable,
        )
    }.debounce(20.milliseconds).stateIn(appScope, SharingStarted.Eagerly, null)

    fun getCreateOrderStateFlow(): StateFlow<CreateOrderState> = createOrderStateFlow

    fun setUiState(state: TermsState) {
        this.uiState.value = state
    }

    fun buildDeliveryOption(): PaymentRequest? {
        val initialData = initialDataState.value
        val cart = initialData?.cart ?: return null
        val deliveryMethod = deliveryMethodState.value ?: return null

        // Built from deliveryMethodState directly, not the name-matched method in the summary.
        return deliveryMethod.toCartDeliveryScope(cart)
    }

    suspend fun submitOrder(showPayment: suspend (PaymentMethod) -> Unit) {
        val summary = summaryState.value

        // Saved checkout data is written before the branch below, so it is kept whichever path the
        // order takes.
        val readyToOrder = CheckoutReadyValidator.createReadyToOrder(
            summary,
            orderPaymentManager,
            paymentData,
            buildDeliveryOption(),
            paymentHandler
        )
        saveCheckoutDataUseCase.saveCheckoutSavedData(CheckoutReadyValidator.toSavedData(readyToOrder))

        if (orderPaymentManager.isTeaserApplied(
                readyToOrder.paymentScope,
                readyToOrder.chosenPaymentMethod.id,
                readyToOrder.prePaymentData
            )
        ) {
            // runCatching catches every Throwable. Cancellation is rethrown so the coroutine still
            // cancels, and any other failure becomes a CreateOrderError for observers of
            // getCreateOrderStateFlow.
            runCatching {
                val order = createOrderUseCase.checkout(readyToOrder)
                checkoutAnalytics.onOrderPlaced(order, readyToOrder.chosenPaymentMethod)
                checkoutAnalytics.onPaymentStarted(order, readyToOrder.chosenPaymentMethod)
                orderPaymentManager.startPayment(
                    readyToOrder.paymentScope,
                    readyToOrder.chosenPaymentMethod,
                    order,
                    readyToOrder.paymentData
                )
            }.onFailure {
                if (it is CancellationException) {
                    throw it
                }
                createOrderState.value = CreateOrderState.CreateOrderError(
                    mapErrorUseCase.getError(it)
                )
            }
            // Returns here so showPayment runs only when isTeaserApplied is false.
            return
        }
        showPayment(readyToOrder.chosenPaymentMethod)
    }

    fun setShortShippingAddress(shippingAddress: CustomerShippingShortAddress) =
        addressManager.updateShortAddress(shippingAddress)

    fun setBillingAddress(address: CoreCustomerBillingAddress) {
        addressManager.setBillingAddress(address)
    }

    fun selectShippingAddress(shippingAddress: CoreCustomerShippingAddress, isUserAction: Boolean) {
        val method = deliveryMethodState.value
        // Read from the debounced summary, so analytics gets the address shown before this change.
        val currentAddress = summaryState.value?.shippingAddress?.fullAddress
        checkoutAnalytics.onShippingAddressChanged(
            method,
            currentAddress,
            shippingAddress,
            isUserAction
        )

        addressManager.setShippingAddress(shippingAddress)
    }

    fun selectDeliveryMethod(deliveryMethod: CoreDeliveryMethod, isUserAction: Boolean) {
        val previousMethod = deliveryMethodState.value
        // The new method is stored before revalidatePaymentMethod so buildDeliveryOption checks
        // the payment method against it.
        deliveryMethodState.value = deliveryMethod
        checkoutAnalytics.onDeliveryMethodChanged(previousMethod, deliveryMethod, isUserAction)
        revalidatePaymentMethod()
        // Compares types, so moving between two methods of one type keeps the pickup point, while
        // a change of type, including the first selection against a null previous method, can
        // clear it.
        resetPickupPointIfChanged(previousMethod, deliveryMethod)
    }

    private fun revalidatePaymentMethod() = paymentMethodState.value?.let {
        // When no initial data or delivery method is set, the check receives a null delivery
        // option.
        if (!checkPaymentMethodAvailableUseCase.isPaymentMethodInScope(buildDeliveryOption(), it)) {
            paymentMethodState.value = null
        }
    }

    private fun resetPickupPointIfChanged(
        previousMethod: CoreDeliveryMethod?,
        deliveryMethod: CoreDeliveryMethod
    ) {
        if (deliveryMethod.type != previousMethod?.type) {
            pickupPointState.value = null
        }
    }

    fun selectPickupPoint(pickupPoint: CorePickupPoint, isUserAction: Boolean = false) {
        checkoutAnalytics.onPickupPointChanged(
            deliveryMethodState.value,
            pickupPointState.value,
            pickupPoint,
            isUserAction
        )
        // Set after the analytics call so the tracker sees both the old and the new point.
        pickupPointState.value = pickupPoint
    }

    fun selectPaymentMethod(paymentMethod: PaymentMethod, isUserAction: Boolean) {
        checkoutAnalytics.onPaymentMethodChanged(
            paymentMethodState.value,
            paymentMethod,
            isUserAction,
            deliveryMethodState.value?.price
        )
        // Stored without a scope check; the summary filters it against the current delivery option
        // instead.
        paymentMethodState.value = paymentMethod
    }

    fun hasPickupPoint(): Boolean = pickupPointState.value != null

    fun setPaymentHandler(prePaymentDataReceived: PrePaymentDataReceived?) {
        paymentHandler = prePaymentDataReceived
    }

    fun setPaymentData(paymentData: PaymentDataReceived) {
        this.paymentData = paymentData
    }

    fun loadInitialData(initData: CheckoutInitialData) {
        // Addresses load first and the initial data is set before the saved choices, so
        // buildDeliveryOption has a cart during revalidation.
        addressManager.loadAddresses()
        initialDataState.value = initData

        initData.saved.deliveryMethod?.let {
            selectDeliveryMethod(it, false)
        }

        // The pickup point is restored after the delivery method because selecting a delivery
        // method may clear it.
        initData.saved.pickupPoint?.let {
            selectPickupPoint(it, false)
        }

        initData.saved.paymentMethod?.let {
            selectPaymentMethod(it, false)
        }

        // Runs last so analytics receives the price of the delivery method restored above.
        checkoutAnalytics.onCartLoaded(initData, deliveryMethodState.value?.price)
    }

    fun getSummary(): StateFlow<CheckoutState?> = summaryState

    fun setCreateOrderState(createOrderState: CreateOrderState) {
        this.createOrderState.value = createOrderState
    }

    fun reset() {
        addressManager.reset()
        initialDataState.value = null
        checkoutAnalytics.clear()
        createOrderState.value = CreateOrderState.None
        paymentData = null
        paymentHandler = null
        deliveryMethodState.value = null
        pickupPointState.value = null
        paymentMethodState.value = null
        // Restores every field to its constructor value, so the next loadInitialData starts from
        // an empty session.
        uiState.value = TermsState.ShowError(false)
    }
}
