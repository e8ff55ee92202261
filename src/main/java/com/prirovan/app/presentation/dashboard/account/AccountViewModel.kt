/*
 * Holds the account screen's state. It mirrors the customer state flow into state and keeps a
 * separate coupon load state. Coupons load only on demand through loadCoupons, which runs only for
 * a signed-in auth state and moves coupons from None through Loading to Empty, Success or
 * LoyaltyCouponsError. The in-store availability flag starts eagerly in the view model's scope and
 * reads false until the feature flag flow first emits. resetState changes the mirrored customer
 * state locally, and the next emission from the customer state flow replaces it.
 */
package com.prirovan.app.presentation.dashboard.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AuthStateProvider
import app.core.BuildType
import com.prirovan.core.data.CoreAuthState
import com.prirovan.core.data.CorePromoCode
import app.error.LppError
import featureflags.belneTraInStoreFlow
import domain.flags.GetFeatureFlagsUseCase
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.logging2.RemoteLogger
import app.market.config.ConfigCache
import app.payment.selection.CheckBelneTraInStoreMarketAvailableUseCase
import app.api.adapter.ApiAdapter
import adapters.fetch
import account.user.CustomerState
import account.user.CustomerStateFlow

class AccountViewModel(
    flavor: BuildType,
    private val checkSignedInStateUseCase: AuthStateProvider,
    private val getPromoCodesUseCase: ApiAdapter,
    observeUserNameUseCase: CustomerStateFlow,
    private val mapErrorUseCase: RemoteLogger,
    checkBelneTraInStoreMarketAvailableUseCase: CheckBelneTraInStoreMarketAvailableUseCase,
    private val marketCacheStore: ConfigCache,
    getFeatureFlagsUseCase: GetFeatureFlagsUseCase,
) : ViewModel() {

    /**
     * The coupon section's states: None before any load and whenever loadCoupons returns early,
     * Loading while fetching, Empty for an empty list, Success only for a non-empty list, and
     * LoyaltyCouponsError for a failed fetch.
     */
    sealed interface UiState {

        data object Loading : UiState
        data object None : UiState
        data object Empty : UiState

        data class LoyaltyCouponsError(val error: LppError) : UiState
        data class Success(val promoCodes: List<CorePromoCode>) : UiState
    }

    /**
     * Starts as CustomerState.None until the customer state flow emits, and is written both by the
     * init collector and by resetState.
     */
    private val _state = MutableStateFlow<CustomerState>(CustomerState.None)
    val state = _state.asStateFlow()

    private val _coupons = MutableStateFlow<UiState>(UiState.None)
    val coupons = _coupons.asStateFlow()

    /**
     * Computed once from the build type, so it is true for every non-release flavor.
     */
    private val isNotProduction = !flavor.isRelease

    // Available only when the feature flag is on and the current market supports it.
    val belneTraInStoreAvailable = getFeatureFlagsUseCase.belneTraInStoreFlow()
        .map { isEnabled -> isEnabled && checkBelneTraInStoreMarketAvailableUseCase.isSupportedMarket() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = false)

    init {
        observeUserNameUseCase.observeAuthState()
            .onEach { authState ->
                _state.value = authState
            }
            .launchIn(viewModelScope)
    }

    fun isSignedIn(): Boolean {
        return checkSignedInStateUseCase.isAuthenticated()
    }

    fun loadCoupons() {
        val authState = checkSignedInStateUseCase.authState
        // Any other auth state returns without touching coupons, so a signed-out user keeps
        // whatever coupon state was last set, which is None at first.
        if (authState != CoreAuthState.SIGNED_IN) return
        viewModelScope.launch {
            _coupons.value = UiState.Loading
            runCatching { getPromoCodesUseCase.fetch() }
                .onSuccess { promoCodes ->
                    _coupons.value = if (promoCodes.isEmpty()) UiState.Empty else UiState.Success(promoCodes)
                }
                .onFailure {
                    // Rethrown so that coroutine cancellation, such as when the view model is
                    // cleared, is not shown as a coupon error, because runCatching would otherwise
                    // catch it.
                    if (it is CancellationException) throw it
                    val error = mapErrorUseCase.getError(it)
                    _coupons.value = UiState.LoyaltyCouponsError(error)
                }
        }
    }

    fun isNotProduction(): Boolean {
        return isNotProduction
    }

    /**
     * Returns the config cache's defaultStoreId as it is.
     */
    fun getMarketCacheCount(): Int {
        return marketCacheStore.defaultStoreId
    }

    // Guest and initial states move to the signed-in, not yet synced state.
    fun resetState() {
        _state.update { currentState ->
            when (currentState) {
                is CustomerState.GuestState,
                is CustomerState.None -> {
                    CustomerState.SignedInNotSyncState
                }
                else -> currentState
            }
        }
    }
}
