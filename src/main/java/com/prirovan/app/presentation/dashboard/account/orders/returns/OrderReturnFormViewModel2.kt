/*
 * Drives the order return form: it builds one return line per order item, tracks which ones the
 * user has selected and their chosen quantity, reason, defect date and resolution, and on submit
 * it fetches and filters the return methods for them. Each user action copies a product, swaps it
 * into selectedProducts and publishes a fresh ProductsUpdated state. pendingProductId links the
 * follow-up screens: selecting a product asks for a reason, and in the complaint flow a reason
 * then asks for a defect date and a date asks for a resolution. The per-product form items are
 * only created once uiState is collected, and submit validates them before building the result.
 */
package com.prirovan.app.presentation.dashboard.account.orders.returns

import app.analytics.events2.trackReturnProductsSelected
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prirovan.core.data.CoreOrderComplaintData
import com.prirovan.core.data.CoreOrderDefectDate
import com.prirovan.core.data.CoreOrderReasonOption
import com.prirovan.core.data.CoreOrderResolutionOption
import com.prirovan.core.data.CoreOrderReturn
import com.prirovan.core.data.CoreOrderReturnMethod
import com.prirovan.core.data.CoreOrderReturnProduct
import com.prirovan.core.data.CoreReturnMethodUnavailabilityReasonType
import com.prirovan.core.data.OrderReturnFlow
import app.error.ApiErrorMapper
import app.error.LppError
import java.time.LocalDate
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.logging2.RemoteLogger
import app.ui.state.OrderReturnDispatcher
import app.returns.ReturnMethodFilter

class OrderReturnFormViewModel2(
    private val orderReturnData: CoreOrderReturn,
    private val orderReturnFlow: OrderReturnFlow,
    private val orderId: String,
    private val prepareReturnMethodsBySelectedItemsUseCase: ReturnMethodFilter,
    private val getOrderReturnDataByFlowUseCase: OrderReturnDispatcher,
    private val mapErrorUseCase: RemoteLogger,
) : ViewModel() {

    /**
     * Holds the productCartId of the product last toggled, whether it was selected or deselected,
     * so the reason and defect date handlers know whether to open the next screen;
     * selectDefectDate and clearPendingProductId reset it.
     */
    private var pendingProductId: Long? = null

    /**
     * Stays null until uiState is first collected, because it is filled in the onEach of that
     * flow; until then formItemsOrEmpty is empty and every setter call on a form item is skipped.
     */
    private var formItems: List<OrderReturnFormViewModel>? = null

    /**
     * Starts empty and is only filled by toggleProductSelection, which takes the full product list
     * from the caller; the other handlers look products up in this list, so one toggle must come
     * first.
     */
    private var selectedProducts = emptyList<CoreOrderReturnProduct>()

    /**
     * Flattens the reasons from every return method into one list without duplicates, so two
     * methods sharing a reason report it once; every state update reuses this same list.
     */
    private val returnMethodUnavailabilityReasons = orderReturnData.returnMethods
        .flatMap { it.unavailabilityReasons }.distinct()

    private val mutableUiState: MutableStateFlow<UiState>

    val uiState: StateFlow<UiState>

    private val mutableSubmitState = MutableStateFlow<SubmitState>(SubmitState.None)

    val submitState: StateFlow<SubmitState> = mutableSubmitState.asStateFlow()

    private val mutableEvents = MutableSharedFlow<OrderReturnFormEvent>()

    val events = mutableEvents.asSharedFlow()

    val formItemsOrEmpty: List<OrderReturnFormViewModel>
        get() = formItems.orEmpty()

    sealed interface UiState {
        data object None : UiState

        data class ProductsUpdated(
            val returnFlow: OrderReturnFlow,
            val returnProducts: List<CoreOrderReturnProduct>,
            val returnMethodUnavailabilityReasons: List<CoreReturnMethodUnavailabilityReasonType>
        ) : UiState
    }

    sealed interface SubmitState {
        data object None : SubmitState

        data object Processing : SubmitState
    }

    sealed interface OrderReturnFormEvent {
        data class NavToSelectReturnReason(
            val returnProduct: CoreOrderReturnProduct
        ) : OrderReturnFormEvent

        data class NavToSelectResolution(
            val returnProduct: CoreOrderReturnProduct
        ) : OrderReturnFormEvent

        data class NavToSelectDefectDate(
            val returnProduct: CoreOrderReturnProduct,
        ) : OrderReturnFormEvent

        data class NavToSelectReturnMethod(
            val result: OrderReturnFormResult
        ) : OrderReturnFormEvent

        data class ErrorEvent(val error: LppError) : OrderReturnFormEvent
    }

    data class OrderReturnFormResult(
        val returnMethods: List<CoreOrderReturnMethod>,
        val selectedProducts: List<CoreOrderReturnProduct>,
        val courierDates: List<LocalDate>,
    )

    init {
        /**
         * Each order item starts unselected with quantity 1; resolution options and defect dates
         * are only filled in when the data is CoreOrderComplaintData and are null otherwise.
         */
        mutableUiState = MutableStateFlow(
            UiState.ProductsUpdated(
                returnFlow = orderReturnFlow,
                returnProducts = orderReturnData.items.map { product ->
                    CoreOrderReturnProduct(
                        product = product,
                        reasonOptions = orderReturnData.reasonOptions,
                        resolutionOptions = (orderReturnData as? CoreOrderComplaintData)
                            ?.resolutionOptions,
                        defectDates = (orderReturnData as? CoreOrderComplaintData)
                            ?.defectDates,
                        changedQuantity = 1
                    )
                },
                returnMethodUnavailabilityReasons = returnMethodUnavailabilityReasons
            )
        )
        /**
         * Because of SharingStarted.Lazily the upstream only starts with the first collector, and
         * until it emits, collectors see UiState.None rather than the products.
         */
        uiState = mutableUiState.onEach { uiState ->
            // initialize formItems after mutableState is updated
            if (uiState is UiState.ProductsUpdated && formItems == null) {
                // Built only once, from the first ProductsUpdated seen, so it has one form item
                // per original order item keyed by productCartId, and later product changes never
                // rebuild it.
                formItems = uiState.returnProducts.map {
                    OrderReturnFormViewModel(
                        orderId = it.product.productCartId,
                        returnFlow = orderReturnFlow
                    )
                }
            }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = UiState.None
        )
    }

    fun selectDefectDate(
        returnProduct: CoreOrderReturnProduct,
        selectedDate: CoreOrderDefectDate,
    ) {
        // returnProduct must equal an entry of selectedProducts, since indexOf matches by equality
        // and a -1 index would make the assignment below throw.
        val item = returnProduct.copy(defectDate = selectedDate)
        val updatedReturnProducts = selectedProducts
            .toMutableList()
            .let { items ->
                val index = selectedProducts.indexOf(returnProduct)
                items[index] = item
                items
            }
        val formItem = formItemsOrEmpty
            .find { it.getOrderId() == returnProduct.product.productCartId }
        // Keeps the form item's defect date in step with the product, so the later validation sees
        // it.
        formItem?.setDefectDate(selectedDate.value)
        selectedProducts = updatedReturnProducts
        mutableUiState.value = UiState.ProductsUpdated(
            returnFlow = orderReturnFlow,
            returnProducts = updatedReturnProducts,
            returnMethodUnavailabilityReasons = returnMethodUnavailabilityReasons
        )
        viewModelScope.launch {
            // when the product was just selected
            // navigate to select resolution screen
            val productId = item.product.productCartId
            // Moves on to the resolution screen only for the product whose flow started with the
            // toggle, then clears the marker so later edits of the same product do not navigate
            // again.
            if (productId == pendingProductId) {
                mutableEvents.emit(
                    OrderReturnFormEvent.NavToSelectResolution(
                        returnProduct = item
                    )
                )
                pendingProductId = null
            }
        }
    }

    fun toggleProductSelection(
        returnProducts: List<CoreOrderReturnProduct>,
        product: CoreOrderReturnProduct
    ) {
        // Selecting clears any earlier reason, resolution and defect date, so re-selecting starts
        // from nothing, while deselecting keeps them; for example a product with a reason that is
        // deselected keeps that reason but has isSelected false.
        val item = product.copy(
            isSelected = !product.isSelected,
            selectedReason = product.selectedReason.takeIf { product.isSelected },
            selectedResolution = product.selectedResolution.takeIf { product.isSelected },
            defectDate = product.defectDate.takeIf { product.isSelected }
        )
        val updatedReturnProducts = returnProducts
            .toMutableList()
            .let { items ->
                val index = returnProducts.indexOf(product)
                items[index] = item
                items
            }
        selectedProducts = updatedReturnProducts
        // Set even when the product is being deselected; only the isSelected check below decides
        // whether to navigate.
        pendingProductId = item.product.productCartId
        mutableUiState.value = UiState.ProductsUpdated(
            returnFlow = orderReturnFlow,
            returnProducts = updatedReturnProducts,
            returnMethodUnavailabilityReasons = returnMethodUnavailabilityReasons
        )
        viewModelScope.launch {
            // when the product was just selected
            // navigate to select reason screen
            if (item.isSelected) {
                // A MutableSharedFlow with no replay drops this event if nobody is collecting
                // events at the moment it is emitted.
                mutableEvents.emit(
                    OrderReturnFormEvent.NavToSelectReturnReason(
                        returnProduct = item
                    )
                )
            }
        }
    }

    fun updateQuantity(
        returnProduct: CoreOrderReturnProduct,
        quantity: Int
    ) {
        val updatedReturnProducts = selectedProducts
            .toMutableList()
            .let { items ->
                val item = returnProduct.copy(changedQuantity = quantity)
                // Same lookup by equality as in selectDefectDate, so the passed product must be
                // the current copy, with any earlier changes, as held in selectedProducts.
                val index = selectedProducts.indexOf(returnProduct)
                items[index] = item
                items
            }
        selectedProducts = updatedReturnProducts
        mutableUiState.value = UiState.ProductsUpdated(
            returnFlow = orderReturnFlow,
            returnProducts = updatedReturnProducts,
            returnMethodUnavailabilityReasons = returnMethodUnavailabilityReasons
        )
    }

    /**
     * Unlike the other handlers, this one finds the product by productCartId, so an outdated copy
     * still matches, and an unknown product is reported as LppError.ItemNotFound instead of being
     * looked up by index.
     */
    fun selectReturnReason(
        returnProduct: CoreOrderReturnProduct,
        selectedReason: CoreOrderReasonOption
    ) {
        val updatedReturnProducts = selectedProducts.toMutableList()
        val item = returnProduct.copy(selectedReason = selectedReason)
        val index = selectedProducts.indexOfFirst {
            it.product.productCartId == returnProduct.product.productCartId
        }
        // The list and the copy are taken before launch, so the state update happens in the
        // coroutine.
        viewModelScope.launch {
            if (index > -1) {
                updatedReturnProducts[index] = item
                val formItem = formItemsOrEmpty
                    .find { it.getOrderId() == returnProduct.product.productCartId }
                formItem?.setReturnReason(selectedReason.value)
                selectedProducts = updatedReturnProducts
                mutableUiState.value = UiState.ProductsUpdated(
                    returnFlow = orderReturnFlow,
                    returnProducts = updatedReturnProducts,
                    returnMethodUnavailabilityReasons = returnMethodUnavailabilityReasons
                )
                // when the product was just selected
                // navigate to select defect date screen
                if (orderReturnFlow == OrderReturnFlow.COMPLAINT) {
                    val productId = item.product.productCartId
                    // pendingProductId is not cleared here; selectDefectDate clears it once the
                    // resolution screen is requested.
                    if (productId == pendingProductId) {
                        mutableEvents.emit(
                            OrderReturnFormEvent.NavToSelectDefectDate(
                                returnProduct = item
                            )
                        )
                    }
                }
            } else {
                mutableEvents.emit(
                    OrderReturnFormEvent.ErrorEvent(
                        error = LppError.ItemNotFound
                    )
                )
            }
        }
    }

    fun selectResolution(
        returnProduct: CoreOrderReturnProduct,
        selectedResolution: CoreOrderResolutionOption
    ) {
        val updatedReturnProducts = selectedProducts
            .toMutableList()
            .let { items ->
                val item = returnProduct.copy(selectedResolution = selectedResolution)
                val index = selectedProducts.indexOf(returnProduct)
                items[index] = item
                items
            }
        selectedProducts = updatedReturnProducts
        val formItem = formItemsOrEmpty
            .find { it.getOrderId() == returnProduct.product.productCartId }
        // The resolution value goes to the form item as its string form, unlike reason and defect
        // date, which pass value as it is.
        formItem?.setResolutionOption(selectedResolution.value.toString())
        mutableUiState.value = UiState.ProductsUpdated(
            returnFlow = orderReturnFlow,
            returnProducts = updatedReturnProducts,
            returnMethodUnavailabilityReasons = returnMethodUnavailabilityReasons
        )
    }

    fun submitForm() {
        viewModelScope.launch {
            // Processing is set before the check and reset on every path, including the invalid
            // form case, which returns early.
            mutableSubmitState.value = SubmitState.Processing
            runCatching {
                // if form is not valid, escape
                if (formItemsOrEmpty.allItemsValid() == false) {
                    mutableSubmitState.value = SubmitState.None
                    // runCatching is inline, so this return leaves the whole coroutine, and
                    // neither onSuccess nor onFailure runs.
                    return@launch
                }
                buildFormResult()
            }.onSuccess { result ->
                trackReturnProductsSelected(
                    orderId = orderId,
                    flow = orderReturnFlow,
                    items = result.selectedProducts
                )
                // The result carries the filtered methods and selected products to the return
                // method screen.
                mutableEvents.emit(
                    OrderReturnFormEvent.NavToSelectReturnMethod(
                        result = result
                    )
                )
            }.onFailure { error ->
                if (error is CancellationException) {
                    // In structured concurrency a CancellationException is
                    // standard means of cancelling a coroutine.
                    // It indicates normal cancellation of a coroutine.
                    throw error
                }
                // Any other failure from fetching or filtering return methods is mapped to an app
                // error and sent as an event, so the coroutine finishes normally and resets the
                // submit state.
                val appError = mapErrorUseCase.getError(error)
                mutableEvents.emit(
                    OrderReturnFormEvent.ErrorEvent(
                        error = appError
                    )
                )
            }
            mutableSubmitState.value = SubmitState.None
        }
    }

    fun clearPendingProductId() {
        pendingProductId = null
    }

    // every item is validated, also after one of them has failed
    private fun List<OrderReturnFormViewModel>.allItemsValid(): Boolean {
        // An empty list stays true.
        var valid = true
        for (item in this) {
            valid = valid and item.validate()
        }
        return valid
    }

    private suspend fun buildFormResult(): OrderReturnFormResult {
        // Only products with isSelected are sent and returned, even though selectedProducts holds
        // every order item after a toggle.
        val items = selectedProducts.filter {
            it.isSelected
        }

        // The return methods and courier dates come from a call made with the selected items,
        // which suspends until it returns.
        val returnData =
            getOrderReturnDataByFlowUseCase.getOrderMethods(orderReturnFlow, orderId, items)

        // The methods are narrowed a second time against the same selected items before being
        // returned.
        return OrderReturnFormResult(
            returnMethods = prepareReturnMethodsBySelectedItemsUseCase.filterReturnMethods(
                returnMethods = returnData.returnMethods,
                items = items
            ),
            selectedProducts = items,
            courierDates = returnData.courierDates?.filter { it.available == true }
                ?.map { it.date }.orEmpty()
        )
    }
}
