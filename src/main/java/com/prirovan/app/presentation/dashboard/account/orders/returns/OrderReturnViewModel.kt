/*
 * Builds the return summary screen for one order and submits it as either a return or a complaint.
 * The screen state is derived once from the bundle when the view model is created. submitReturn
 * moves the status flow from None to ProcessingReturn and back, and reports the outcome through
 * the events flow. The status is reset before each outcome event is emitted, so a collector
 * handling the event already sees the idle status. Both outcomes are also sent to analytics with
 * the flow type and the return method.
 */
package com.prirovan.app.presentation.dashboard.account.orders.returns

import app.analytics.events2.trackReturnFinished
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prirovan.app.data.OrderReturnBundle
import com.prirovan.core.data.OrderReturnFlow
import app.error.ApiErrorMapper
import app.error.LppError
import app.presentation.utils.ValidationMessages.getFirstErrorRes
import app.presentation.utils.getErrorRes
import app.refund.OrderReturnSummaryScreenState
import refund.toDetails
import app.ui.state.OrderComplaintRepository
import app.ui.state.ReturnDetailsMapper
import app.ui.state.ReturnRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

internal class OrderReturnViewModel(
    val returnBundle: OrderReturnBundle,
    private val orderReturnFlow: OrderReturnFlow,
    private val createOrderReturnUseCase: ReturnRepository,
    private val createOrderComplaintUseCase: OrderComplaintRepository,
    private val mapErrorUseCase: ApiErrorMapper,
    private val parseRmaRefundUseCase: ReturnDetailsMapper,
) : ViewModel() {

    /**
     * This is computed only once from returnBundle, and no method in this class writes it again.
     */
    private val mutableState: MutableStateFlow<OrderReturnSummaryScreenState> =
        MutableStateFlow(toUiState(returnBundle))
    val state: StateFlow<OrderReturnSummaryScreenState> = mutableState.asStateFlow()

    private val mutableStatus: MutableStateFlow<ReturnState> =
        MutableStateFlow(ReturnState.None)
    val status: StateFlow<ReturnState> = mutableStatus.asStateFlow()

    /**
     * It has no replay and no buffer, so a result emitted while nothing collects is dropped, not
     * delivered later. While collectors are subscribed, emit suspends until they take the result.
     */
    private val mutableEvents: MutableSharedFlow<ReturnResult> = MutableSharedFlow<ReturnResult>()
    val events: SharedFlow<ReturnResult> = mutableEvents.asSharedFlow()

    /**
     * The refund parser receives the same details object that goes into the state, so the refund
     * shown always comes from those details.
     */
    private fun toUiState(bundle: OrderReturnBundle): OrderReturnSummaryScreenState {
        val details = toDetails(bundle)
        val parsedRmaRefundData =
            parseRmaRefundUseCase.fromOrderReturnDetails(details)
        return OrderReturnSummaryScreenState(
            returnDetails = details,
            refund = parsedRmaRefundData
        )
    }

    /**
     * This runs in viewModelScope, so clearing the view model cancels a submission in progress,
     * and that cancellation is rethrown below rather than reported as a failure.
     */
    fun submitReturn() {
        viewModelScope.launch {
            // ProcessingReturn is set inside runCatching, so both outcome branches below reset it
            // to None.
            runCatching {
                mutableStatus.value = ReturnState.ProcessingReturn

                // Only RETURN goes to the return repository. Any other flow value is sent as a
                // complaint with the same bundle fields.
                if (orderReturnFlow == OrderReturnFlow.RETURN) {
                    createOrderReturnUseCase.submitReturn(
                        orderId = returnBundle.orderId,
                        method = returnBundle.returnMethod,
                        products = returnBundle.returnProducts,
                        bankAccount = returnBundle.bankAccount,
                        bankOwner = returnBundle.name,
                        data = returnBundle.orderReturnCourierData
                    )
                } else {
                    createOrderComplaintUseCase.submitComplaint(
                        orderId = returnBundle.orderId,
                        method = returnBundle.returnMethod,
                        products = returnBundle.returnProducts,
                        bankAccount = returnBundle.bankAccount,
                        bankOwner = returnBundle.name,
                        data = returnBundle.orderReturnCourierData
                    )
                }
            }
                .onSuccess {
                    trackReturnFinished(
                        orderId = returnBundle.orderId,
                        flow = orderReturnFlow,
                        returnMethod = returnBundle.returnMethod.type,
                        success = true
                    )
                    mutableStatus.value = ReturnState.None
                    mutableEvents.emit(ReturnResult.ReturnCreated)
                }.onFailure {
                    // Coroutine cancellation keeps propagating instead of being reported as a failed return
                    if (it is CancellationException) throw it
                    val error = mapErrorUseCase.getError(it)
                    trackReturnFinished(
                        orderId = returnBundle.orderId,
                        flow = orderReturnFlow,
                        returnMethod = returnBundle.returnMethod.type,
                        success = false
                    )
                    mutableStatus.value = ReturnState.None
                    // A validation error uses its first error's resource as the message, and any
                    // other mapped error uses its own generic resource.
                    if (error is LppError.LppHttpValidationError) {
                        mutableEvents.emit(
                            ReturnResult.OrderReturnError(
                                error.getFirstErrorRes()
                            )
                        )
                    } else {
                        mutableEvents.emit(
                            ReturnResult.OrderReturnError(
                                error.getErrorRes()
                            )
                        )
                    }
                }
        }
    }

    /**
     * This only tracks whether a submission is in progress. Outcome details go through
     * ReturnResult instead.
     */
    sealed interface ReturnState {
        data object None : ReturnState
        data object ProcessingReturn : ReturnState
    }

    /**
     * These are one-time outcomes. OrderReturnError carries the Int returned by getFirstErrorRes
     * or getErrorRes for the failed submission.
     */
    sealed interface ReturnResult {
        data class OrderReturnError(val message: Int) : ReturnResult
        data object ReturnCreated : ReturnResult
    }
}
