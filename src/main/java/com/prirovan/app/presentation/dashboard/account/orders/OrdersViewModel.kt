/*
 * Drives the account orders screen: it fetches order teasers through the checkout repository and
 * pages of returns through the returns API, and publishes the result as an OrdersState2 value in a
 * StateFlow. Load failures are mapped by the error mapper and sent separately as
 * OrdersState.LoadError events. Each public call launches its own coroutine in viewModelScope. The
 * filter and refresh calls show an interim Initial state and then write Loaded or Empty, while
 * maybeLoadMore appends further return pages to an existing Loaded state.
 */
package com.prirovan.app.presentation.dashboard.account.orders

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import checkout.CheckoutOrdersRepository
import com.prirovan.core.data.CoreOrderTeaser
import app.error.ApiErrorMapper
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.data.CoreReturnPage as ReturnPage
import app.returns.ReturnsListApi
import java.util.concurrent.CancellationException

internal class OrdersViewModel(
    private val getOrdersUseCase: CheckoutOrdersRepository,
    private val getReturnsUseCase: ReturnsListApi,
    private val mapErrorUseCase: ApiErrorMapper,
) : ViewModel() {

    companion object {
        /**
         * Number of returns asked for per request; the next page's offset is the count already
         * held, so pages follow each other in steps of this size.
         */
        private const val PAGE_SIZE = 50
    }

    /**
     * Starts as Refreshing with the ALL filter until the first load writes Loaded or Empty.
     */
    private val mutableState: MutableStateFlow<OrdersState2> = MutableStateFlow(OrdersState2.Refreshing(filter = OrdersFilter.ALL))
    val state: StateFlow<OrdersState2> = mutableState.asStateFlow()

    /**
     * No replay and no buffer, so emit suspends until current collectors take the event, and an
     * event emitted while nobody collects is lost.
     */
    private val mutableEvents: MutableSharedFlow<OrdersState> = MutableSharedFlow()
    val events: SharedFlow<OrdersState> = mutableEvents.asSharedFlow()

    private fun loadNextPage() {
        viewModelScope.launch {
            // Snapshot taken before the request; the new page is merged into this snapshot, not
            // into whatever the state holds when the request returns.
            val state = mutableState.value
            val result = runCatching {
                val returnPage = if (state is OrdersState2.Loaded) {
                    mutableState.value = state.copy(
                        returnsLoading = true,
                    )
                    // Offset equals returns already held, e.g. with 50 loaded this asks for 50
                    // items starting at 50.
                    getReturnsUseCase.getReturns(PAGE_SIZE, state.returns.size)
                } else {
                    getReturnsUseCase.getReturns(PAGE_SIZE, 0)
                }

                returnPage

            }
            result.getOrNull()?.let { returnsPage ->
                if (state is OrdersState2.Loaded) {
                    // Appends the page to the held returns, keeps pagination from the snapshot and
                    // clears the loading flag.
                    mutableState.value = OrdersState2.Loaded(
                        filter = state.filter,
                        orders = state.orders,
                        returns = state.returns + returnsPage.returns,
                        returnsPagination = state.returnsPagination,
                        returnsLoading = false,
                    )
                }
            }

            // runCatching also catches cancellation; rethrowing it ends the coroutine as cancelled
            // instead of reporting an error.
            result.exceptionOrNull()?.let { error ->
                if (error is CancellationException) throw error
                if (state is OrdersState2.Loaded) {
                    // Clears the loading flag but keeps the items already shown.
                    mutableState.value = state.copy(returnsLoading = false)
                }
                mutableEvents.emit(
                    OrdersState.LoadError(
                        error = mapErrorUseCase.getError(error)
                    )
                )
            }
        }
    }

    private fun shouldLoadNextPage(lastVisibleItemPosition: Int): Boolean {
        return (mutableState.value as? OrdersState2.Loaded)
            ?.let { currentState ->
                val returnsSize = currentState.returns.size
                val totalCount = currentState.returnsPagination.totalCount
                // Example: 50 returns held, totalCount 120, last visible 42 gives 50 - 42 = 8 <
                // 10, so a page loads; at position 35 the gap is 15 and nothing loads. When all
                // returns are held, or the state is not Loaded, this is false.
                return returnsSize != totalCount && (returnsSize - lastVisibleItemPosition) < 10
            } ?: false
    }

    fun maybeLoadMore(lastVisibleItemPosition: Int) {
        if (shouldLoadNextPage(lastVisibleItemPosition)) {
            loadNextPage()
        }
    }

    fun setFilter(currentOrdersFilter: OrdersFilter = OrdersFilter.ALL) {
        viewModelScope.launch {
            // Captured before the switch to Initial, so returns loaded earlier survive the filter
            // change.
            val prevState = mutableState.value as? OrdersState2.Loaded
            val result = runCatching {
                mutableState.value = OrdersState2.Initial(filter = currentOrdersFilter)
                getOrdersUseCase.getOrderTeasers(orderStatuses = currentOrdersFilter.filters)
            }
            // Without a previous Loaded state, a fresh Loaded is built from the orders alone.
            result.getOrNull()?.let { orders ->
                mutableState.value = prevState?.copy(filter = currentOrdersFilter, orders = orders)
                    ?: OrdersState2.Loaded(filter = currentOrdersFilter, orders = orders)
            }

            result.exceptionOrNull()?.let { error ->
                if (error is CancellationException) throw error
                val appError = mapErrorUseCase.getError(error)
                // On failure every list is dropped and only the chosen filter is kept.
                mutableState.value = OrdersState2.Empty(
                    filter = currentOrdersFilter,
                )
                mutableEvents.emit(OrdersState.LoadError(error = appError))
            }
        }
    }

    /** Reloads the orders and the first page of returns in parallel. */
    fun refreshOrdersAndReturns() {
        viewModelScope.launch {
            val filter = mutableState.value.filter
            mutableState.value = OrdersState2.Initial(filter = filter)
            runCatching {
                // coroutineScope makes a failure in either request cancel the other and rethrow,
                // so runCatching sees a single error.
                coroutineScope {
                    awaitAll(
                        async { getOrdersUseCase.getOrderTeasers(orderStatuses = filter.filters) },
                        async { getReturnsUseCase.getReturns(PAGE_SIZE, 0) },
                    )
                }
            }
                .getOrElse { error ->
                    if (error is CancellationException) throw error
                    mutableState.value = OrdersState2.Empty(
                        filter = filter,
                    )
                    mutableEvents.emit(OrdersState.LoadError(error = mapErrorUseCase.getError(error)))
                    return@launch
                }
                .let {
                    // awaitAll returns results in the order the async blocks were given: index 0
                    // holds the orders and index 1 the returns page.
                    @Suppress("UNCHECKED_CAST")
                    val orders = it[0] as List<CoreOrderTeaser>
                    val returnsPage = it[1] as ReturnPage
                    mutableState.value =
                        OrdersState2.Loaded(filter = filter, orders = orders, returns = returnsPage.returns, returnsPagination = returnsPage.pagination)
                }
        }
    }

    /** Reloads only the first page of returns (offset 0); the orders are kept. */
    fun reloadFirstPage() {
        viewModelScope.launch {
            // Does nothing unless data is already loaded; the snapshot supplies the orders kept
            // after reloading.
            val prevState = mutableState.value as? OrdersState2.Loaded ?: return@launch
            val filter = mutableState.value.filter
            runCatching {
                // Initial is shown during the request; on success the snapshot is restored with
                // the new returns and pagination.
                mutableState.value = OrdersState2.Initial(filter = filter)
                getReturnsUseCase.getReturns(PAGE_SIZE, 0)
            }
                .getOrElse { error ->
                    if (error is CancellationException) throw error
                    val appError = mapErrorUseCase.getError(error)
                    mutableState.value = OrdersState2.Empty(
                        filter = filter,
                    )
                    mutableEvents.emit(OrdersState.LoadError(error = appError))
                    return@launch
                }
                .let {
                    mutableState.value = prevState.copy(returns = it.returns, returnsPagination = it.pagination)
                }
        }
    }
}
