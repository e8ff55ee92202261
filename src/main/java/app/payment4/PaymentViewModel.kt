package app.payment4

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.payment.guard.BelneTraInStoreGuard
import app.payment.ui.BelneTraInStoreSavedStateHandle
import app.payment.viewflow.FeatureFlags
import com.prirovan.core.data.CoreAgreementType
import common.result.ExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import network.SignedInUserIdProvider

/**
 * The BelneTra in-store screen's view model: the payment layer's in-store state (built by the payment facade in
 * this view model's scope) and the screen's navigation events.
 */
class PaymentViewModel(
    paymentViewFlow: FeatureFlags,
    signedInUserIdProvider: SignedInUserIdProvider,
    exceptionHandler: ExceptionHandler,
    belneTraInStoreGuard: BelneTraInStoreGuard,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    val events: SharedFlow<NavigationEvent> = MutableSharedFlow()

    val belneTraInStoreState = paymentViewFlow.createBelneTraInStoreViewModel(
        viewModelScope,
        signedInUserIdProvider,
        exceptionHandler,
        belneTraInStoreGuard,
        BelneTraInStoreSavedStateHandle(savedStateHandle),
    )

    sealed interface NavigationEvent {
        data class NavToAgreements(val agreementTypes: List<CoreAgreementType>) : NavigationEvent
    }
}
