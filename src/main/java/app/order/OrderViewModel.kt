/*
 * Drives one order's detail screen: loadOrder fetches the order, keeps it in a lateinit cache and
 * publishes it through detailsState. onOrderAction sends a tapped action to a private handler,
 * while actionState marks which action type is busy. Handlers report outcomes only as one-shot
 * OrderEvent values on events, for navigation or errors. The return, complaint, pay and
 * invoice-analytics paths read the cached order, so loadOrder must have succeeded before those
 * actions run. Each failing call is mapped to an LppError through the logger, and coroutine
 * cancellation is rethrown so the scope can stop.
 */
package app.order

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.analytics.events2.showOrderInvoice
import app.analytics.events2.trackOrderAction
import app.analytics.events2.PaymentTracking.trackPaymentInit
import app.analytics.events2.OrdersHistoryTracking.trackReorderClick
import app.analytics.events2.trackReturnStarted
import app.cart.ProductFetchUseCase
import app.error.LppError
import app.error.mapError
import com.prirovan.app.domain.file.SaveFileUseCase
import app.logging2.RemoteLogger
import app.navigation2.HouseAppNavigator
import app.payment6.CashPaymentChecker.isCashOnDelivery
import app.ui.state.OrderComplaintMethods
import app.ui.state.OrderReturnMethods
import cart.CartFromOrderStatus
import checkout.MarketCacheRepository

import com.prirovan.app.data.OrderReturnable
import com.prirovan.core.analytics.tracking.OrderAction
import com.prirovan.core.data.CoreOrderAction
import com.prirovan.core.data.CoreOrderActionType
import com.prirovan.core.data.CoreOrderComplaintData
import com.prirovan.core.data.CoreOrderDetails
import com.prirovan.core.data.CoreOrderReturnData
import com.prirovan.core.data.FileType
import com.prirovan.core.data.OrderReturnFlow

import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class OrderViewModel(
    private val mapErrorUseCase: RemoteLogger,
    private val getOrderUseCase: MarketCacheRepository,
    private val saveFileUseCase: SaveFileUseCase,
    private val navigateToPdfUseCase: HouseAppNavigator,
    private val getOrderReturnMethodsUseCase: OrderReturnMethods,
    private val getOrderComplaintMethodsUseCase: OrderComplaintMethods,
    private val createCartFromOrderUseCase: ProductFetchUseCase,
) : ViewModel() {

    /**
     * Set only by a successful loadOrder, and replaced by any later successful load; reading it
     * before the first success throws UninitializedPropertyAccessException.
     */
    private lateinit var orderDetails: CoreOrderDetails

    private val mutableDetailsState = MutableStateFlow<DetailsState>(DetailsState.None)
    val detailsState: StateFlow<DetailsState> = mutableDetailsState.asStateFlow()

    private val mutableActionState = MutableStateFlow<OrderActionState>(OrderActionState.None)
    val actionState: StateFlow<OrderActionState> = mutableActionState.asStateFlow()

    /**
     * With no replay and no buffer, emit suspends until every current collector has received the
     * event, and the event is dropped when no collector is active, so a screen that subscribes
     * late misses earlier events.
     */
    private val mutableEvents = MutableSharedFlow<OrderEvent>()
    val events: SharedFlow<OrderEvent> = mutableEvents.asSharedFlow()

    fun loadOrder(orderId: String) {
        viewModelScope.launch {
            mutableDetailsState.value = DetailsState.Loading
            try {
                val orderDetails = getOrderUseCase.getOrderDetails(orderId)
                this@OrderViewModel.orderDetails = orderDetails
                mutableDetailsState.value = DetailsState.Success(orderDetails)
            } catch (e: Throwable) {
                // Catching Throwable also catches coroutine cancellation; rethrowing it lets the
                // scope stop instead of turning the cancellation into an error event.
                if (e is CancellationException) throw e

                val error = mapErrorUseCase.mapError(e)
                // A failed fetch leaves any order cached by an earlier success in place and only
                // changes the published state to Refresh, with the mapped error sent separately as
                // an event.
                mutableDetailsState.value = DetailsState.Refresh
                mutableEvents.emit(OrderEvent.OrderError(error))
            }
        }
    }

    /**
     * Public entry for a link the screen already has; unlike GET_INVOICE through onOrderAction, it
     * does not change actionState.
     */
    fun downloadInvoice(link: String) {
        viewModelScope.launch {
            downloadInvoicePdf(link)
        }
    }

    fun onOrderAction(action: CoreOrderAction, orderId: String) {
        // Set before launching so a collector sees the busy type at once; the reset below runs
        // only after the handler's suspend call returns, which includes waiting for its events to
        // be delivered.
        mutableActionState.value = OrderActionState.Loading(action.type)
        viewModelScope.launch {
            when (action.type) {
                CoreOrderActionType.RETURN_ORDER -> requestReturn(orderId)
                CoreOrderActionType.MAKE_COMPLAINT -> requestComplaint(orderId)
                // GET_INVOICE and TRACK_ORDER work from the action's own links, while the other
                // branches work from the order id.
                CoreOrderActionType.GET_INVOICE -> handleInvoices(action.links)
                CoreOrderActionType.PAY_ORDER -> editOrder(orderId)
                CoreOrderActionType.REORDER -> reorder(orderId)
                CoreOrderActionType.CANCEL_ORDER -> cancelOrder(orderId)
                CoreOrderActionType.TRACK_ORDER -> trackOrder(action.links)
                CoreOrderActionType.UNKNOWN -> Unit
            }
            mutableActionState.value = OrderActionState.None
        }
    }

    // A single invoice is opened directly, several are shown as a list.
    private suspend fun handleInvoices(invoices: List<String>?) {
        // Null and empty lists both reach the error branch; for example, one link downloads that
        // PDF, two links emit NavToInvoices with both, and no links emit a Generic error.
        val invoicesList = invoices.orEmpty()
        if (invoicesList.size == 1) {
            downloadInvoicePdf(invoicesList.first())
        } else if (invoicesList.size > 1) {
            mutableEvents.emit(OrderEvent.NavToInvoices(invoicesList))
        } else {
            mutableEvents.emit(OrderEvent.OrderError(LppError.Generic))
        }
    }

    /**
     * Cancelling only records analytics and asks the screen to navigate; no cancel request is made
     * here.
     */
    private suspend fun cancelOrder(orderId: String) {
        trackOrderAction(
            orderAction = OrderAction.CANCEL_ORDER_CLICK,
            orderId = orderId
        )
        mutableEvents.emit(OrderEvent.NavToOrderCancel(orderId))
    }

    /**
     * Fetches the complaint methods, records the start of the flow tagged COMPLAINT, then
     * navigates with the cached order converted by toReturnable; requestReturn follows the same
     * steps tagged RETURN.
     */
    private suspend fun requestComplaint(orderId: String) {
        runCatching {
            getOrderComplaintMethodsUseCase.getComplaintMethods(orderId)
        }.onSuccess { orderComplaint ->
            trackReturnStarted(
                orderId = orderId,
                flow = OrderReturnFlow.COMPLAINT
            )
            mutableEvents.emit(OrderEvent.NavToOrderComplaint(orderDetails.toReturnable(), orderComplaint))
        }.onFailure { e ->
            if (e is CancellationException) throw e
            // runCatching also catches cancellation, hence the rethrow above before any other
            // failure is mapped and emitted.
            mutableEvents.emit(OrderEvent.OrderError(mapErrorUseCase.mapError(e)))
        }
    }

    private suspend fun requestReturn(orderId: String) {
        runCatching {
            getOrderReturnMethodsUseCase.getReturnMethods(
                orderId = orderId,
            )
        }.onSuccess { orderReturn ->
            trackReturnStarted(
                orderId = orderId,
                flow = OrderReturnFlow.RETURN
            )
            mutableEvents.emit(OrderEvent.NavToOrderReturn(orderDetails.toReturnable(), orderReturn))
        }.onFailure { e ->
            if (e is CancellationException) throw e
            mutableEvents.emit(OrderEvent.OrderError(mapErrorUseCase.mapError(e)))
        }
    }

    private suspend fun editOrder(orderId: String) {
        trackPaymentInit(orderId)
        // Tracking uses the passed id, while navigation uses the cached order's id.
        mutableEvents.emit(OrderEvent.NavToEditOrder(orderDetails.orderId))
    }

    private suspend fun reorder(orderId: String) {
        runCatching {
            // Because tracking sits inside runCatching, a throw from it also ends as an OrderError
            // event instead of reaching the coroutine.
            trackReorderClick(orderId)
            createCartFromOrderUseCase.fetchProduct(orderId)
        }.onSuccess { createCartFromOrder ->
            mutableEvents.emit(OrderEvent.NavToCartFromOrder(createCartFromOrder.status))
        }.onFailure { e ->
            if (e is CancellationException) throw e
            mutableEvents.emit(OrderEvent.OrderError(mapErrorUseCase.mapError(e)))
        }
    }

    private suspend fun trackOrder(links: List<String>?) {
        // Only the first link is used; a null or empty list gives a Generic error.
        val link = links.orEmpty().firstOrNull()
        if (link != null) {
            mutableEvents.emit(OrderEvent.NavToWebView(link))
        } else {
            mutableEvents.emit(OrderEvent.OrderError(LppError.Generic))
        }
    }

    /**
     * Copies the fields the return and complaint screens need; a null payment provider becomes an
     * empty string, and the cash check reads the cached order's raw provider.
     */
    private fun CoreOrderDetails.toReturnable(): OrderReturnable {
        return OrderReturnable(
            orderId = this.orderId,
            isPaidByCash = isCashOnDelivery(orderDetails.paymentProviderRaw),
            paymentProviderRaw = this.paymentProviderRaw.orEmpty(),
            paymentProviderLogo = this.paymentMethodLogo,
            currency = this.currency
        )
    }

    /**
     * Saves the link as a PDF, then hands the returned path to the navigator, whose callback
     * reports whether a viewer opened it; downloadInvoice and the single-invoice branch both end
     * here.
     */
    private suspend fun downloadInvoicePdf(link: String) {
        runCatching {
            saveFileUseCase.saveFile(link = link, fileType = FileType.PDF)
        }.onSuccess { filePath ->
            navigateToPdfUseCase.openPdf(
                filePath = filePath,
                onResult = this::onPdfOpened,
            )
        }.onFailure { e ->
            if (e is CancellationException) throw e
            mutableEvents.emit(OrderEvent.OrderError(mapErrorUseCase.mapError(e)))
        }
    }

    /**
     * Invoice analytics fire only when the viewer reports success, using the cached order's id.
     */
    private fun onPdfOpened(isOpened: Boolean) {
        if (isOpened) {
            showOrderInvoice(orderDetails.orderId)
        }
    }

    /**
     * None before any load, Loading while fetching, Success carrying the order, Refresh after a
     * failed fetch.
     */
    sealed class DetailsState {
        data object Loading : DetailsState()
        data object Refresh : DetailsState()
        data class Success(val order: CoreOrderDetails) : DetailsState()
        data object None : DetailsState()
    }

    sealed class OrderActionState {

        /**
         * While one action type is busy, isAllowed is true only for actions of that same type; for
         * example, Loading(REORDER) allows a REORDER action but not CANCEL_ORDER, and
         * matchesAction marks that busy action.
         */
        data class Loading(private val actionType: CoreOrderActionType) : OrderActionState() {
            override fun isAllowed(action: CoreOrderAction): Boolean {
                return matchesAction(action)
            }

            override fun matchesAction(action: CoreOrderAction): Boolean {
                return action.type == actionType
            }
        }

        /**
         * Idle state: every action is allowed and none is marked as running.
         */
        data object None : OrderActionState() {
            override fun isAllowed(action: CoreOrderAction): Boolean {
                return true
            }

            override fun matchesAction(action: CoreOrderAction): Boolean {
                return false
            }
        }

        abstract fun isAllowed(action: CoreOrderAction): Boolean

        abstract fun matchesAction(action: CoreOrderAction): Boolean
    }

    /**
     * One-shot results of actions; every case except OrderError asks the screen to navigate and
     * carries the data the target needs.
     */
    sealed class OrderEvent {
        data class NavToOrderComplaint(
            val orderReturnable: OrderReturnable,
            val orderComplaintData: CoreOrderComplaintData,
        ) : OrderEvent()

        data class NavToOrderReturn(
            val orderReturnable: OrderReturnable,
            val orderReturnData: CoreOrderReturnData,
        ) : OrderEvent()

        data class OrderError(
            val error: LppError,
        ) : OrderEvent()

        data class NavToInvoices(
            val invoices: List<String>,
        ) : OrderEvent()

        data class NavToOrderCancel(
            val orderId: String,
        ) : OrderEvent()

        data class NavToCartFromOrder(
            val status: CartFromOrderStatus,
        ) : OrderEvent()

        data class NavToEditOrder(
            val orderId: String,
        ) : OrderEvent()

        data class NavToWebView(
            val link: String,
        ) : OrderEvent()
    }
}
