/*
 * Drives the in-store payment screen from Loading to Unavailable, ShowTerms, ShowPayment or Error.
 * refresh first reuses a payload kept in the saved-state handle; otherwise launchAction runs a
 * suspend block in the given scope, setting Loading, then the block's result, or Error after the
 * exception handler sees the failure. Each successful load writes the payload back to the
 * saved-state handle, so later refreshes skip the guard and repository calls.
 */
package app.payment.ui

import app.payment.data.BelneTraInStoreRepository
import app.payment.data.BelneTraInStoreTermsRepository
import app.payment.guard.BelneTraInStoreGuard
import app.payment.ui.PaymentViewModel.PaymentViewState
import common.result.ExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import network.SignedInUserIdProvider

class BelneTraInStoreViewModel(
    private val scope: CoroutineScope,
    private val exceptionHandler: ExceptionHandler,
    private val belneTraInStoreGuard: BelneTraInStoreGuard,
    private val signedInUserIdProvider: SignedInUserIdProvider,
    private val belneTraInStoreRepository: BelneTraInStoreRepository,
    private val belneTraInStoreTermsRepository: BelneTraInStoreTermsRepository,
    private val belneTraInStoreSavedStateHandle: BelneTraInStoreSavedStateHandle,
) : PaymentViewModel {

    private val mutableState: MutableStateFlow<PaymentViewState> = MutableStateFlow(
        PaymentViewState.Loading
    )

    override val state: StateFlow<PaymentViewState> = mutableState.asStateFlow()

    override fun refresh() {
        // Once a payment is shown, refresh does nothing, so repeated calls never reload it or
        // reset the state to Loading.
        if (mutableState.value is PaymentViewState.ShowPayment) return

        // A non-empty saved payload is shown at once without launching a coroutine; a failed or
        // empty read falls through to the checks below.
        readSavedState()?.let {
            mutableState.value = it
            return
        }

        launchAction {
            // Checks run in order: eligibility, then terms for the signed-in user, then the load;
            // the first check that decides returns the state.
            if (!belneTraInStoreGuard.isEligible()) return@launchAction PaymentViewState.Unavailable

            val userId = signedInUserIdProvider.userId()
            if (!belneTraInStoreTermsRepository.hasAcceptedTerms(userId)) {
                return@launchAction PaymentViewState.ShowTerms
            }
            loadStoredBelneTraInStore()
        }
    }

    override fun onAcceptTerms() {
        launchAction {
            belneTraInStoreTermsRepository.acceptTerms(signedInUserIdProvider.userId())
            loadStoredBelneTraInStore()
        }
    }

    private fun launchAction(block: suspend () -> PaymentViewState) {
        scope.launch {
            mutableState.value = PaymentViewState.Loading
            runCatching { block() }
                .onSuccess { mutableState.value = it }
                .onFailure { throwable ->
                    exceptionHandler.handle(throwable)
                    mutableState.value = PaymentViewState.Error
                }
        }
    }

    private suspend fun loadStoredBelneTraInStore(): PaymentViewState.ShowPayment {
        val payload = belneTraInStoreRepository.load()
        // Saving here is what lets readSavedState restore the payment on a later refresh.
        belneTraInStoreSavedStateHandle.set(payload)
        return PaymentViewState.ShowPayment(payload)
    }

    private fun readSavedState(): PaymentViewState? {
        return runCatching {
            belneTraInStoreSavedStateHandle.get()
                ?.takeIf { it.isNotEmpty() }
                ?.let(PaymentViewState::ShowPayment)
        }.onFailure {
            exceptionHandler.handle(it)
        }.getOrNull()
    }
}
