/*
 * Backs the dashboard screen by keeping the cart size in a state flow, passing the wishlist count
 * through, and sending one-off navigation events from runStartupChecks. The init block starts two
 * collectors that run until viewModelScope is cancelled. Events go through shared flows with no
 * replay, so the screen must be collecting before runStartupChecks is called. An event sent while
 * nobody collects is lost.
 */
package app.dashboard

import androidx.lifecycle.viewModelScope
import app.account.AuthStateProvider
import app.analytics.DmaAnalytics
import app.cart.product.DeeplinkAwareViewModel
import app.core.DeepLinkHandler
import app.core.PendingDeepLinkHolder
import app.user.UserProfileLoader
import app.wishlist5.WishlistObserveStateUseCase
import com.prirovan.app.domain.cart.ObserveCartSizeUseCase
import com.prirovan.app.domain.dma.DmaRepository
import com.prirovan.app.domain.wishlist.SynchronizeWishlistUseCase
import com.prirovan.app.presentation.dashboard.start.DashboardViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

internal class MainViewModel(
    private val checkSignedInStateUseCase: AuthStateProvider,
    private val unacceptedAgreementsUseCase: UserProfileLoader,
    private val checkCurrentDmaStateUseCase: DmaRepository,
    val deeplinkObserver: PendingDeepLinkHolder,
    observeCartSizeUseCase: ObserveCartSizeUseCase,
    observeWishlistProductsCountUseCase: WishlistObserveStateUseCase,
    synchronizeWishlistUseCase: SynchronizeWishlistUseCase,
    deeplinkRouter: DeepLinkHandler,
    private val newRelicLogger: DmaAnalytics
) : DeeplinkAwareViewModel(deeplinkRouter) {

    /**
     * Holds 0 until the cart-size flow delivers its first value.
     */
    private val mutableCartSize = MutableStateFlow(0)
    val cartSize = mutableCartSize.asStateFlow()

    val wishlistProductsCount = observeWishlistProductsCountUseCase.observeWishlistState()

    /**
     * With no replay or buffer, emit waits until every current collector has taken the event. If
     * none is collecting, the event is dropped.
     */
    private val mutableAgreementEvents =
        MutableSharedFlow<DashboardViewModel.NavEvent>()
    val agreementEvents = mutableAgreementEvents.asSharedFlow()
    private val mutableDmaEvents =
        MutableSharedFlow<DashboardViewModel.DmaNavEvent>()
    val dmaEvents = mutableDmaEvents.asSharedFlow()


    /**
     * Read again on each access, so it gives the sign-in state at call time rather than at
     * construction.
     */
    val isSignedIn
        get() = checkSignedInStateUseCase.isAuthenticated()

    init {
        // collect() with no action only keeps the synchronization flow running for the life of
        // viewModelScope.
        viewModelScope.launch { synchronizeWishlistUseCase().collect() }
        viewModelScope.launch {
            // Each size goes straight into the state flow, which does not re-emit a value equal to
            // the current one.
            observeCartSizeUseCase().collect(mutableCartSize)
        }
    }

    //nav events
    fun runStartupChecks() {
        viewModelScope.launch {
            // Only signed-in users get the agreement check, while the DMA check below runs for
            // every user.
            if (isSignedIn) {
                //agreement flow
                async {
                    // runCatching drops any failure of the load, so an error sends no event and
                    // does not cancel the DMA check running beside it.
                    kotlin.runCatching {
                        val agreements = unacceptedAgreementsUseCase.loadUserProfile()
                        if (agreements.isNotEmpty()) {
                            mutableAgreementEvents.emit(DashboardViewModel.NavEvent.NavToAgreements(agreements))
                        }
                    }
                }
            }

            //dma check
            async {
                val dmaState = checkCurrentDmaStateUseCase.fetchConfigurations()
                // Only a null result triggers tracking and the DMA event; any non-null state sends
                // nothing.
                if (dmaState == null) {
                    //tracking
                    newRelicLogger.trackShowDma()

                    mutableDmaEvents.emit(DashboardViewModel.DmaNavEvent.NavToDma)
                }
            }
        }
    }
}
