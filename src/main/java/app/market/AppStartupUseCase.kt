/*
 * Resets and reloads app state when the user switches market. It signs out and clears
 * market-scoped storage and caches. It then loads agreements, configuration, language and DMA
 * consent for the new market. Finally it refreshes the widget and resets checkout.
 */
package app.market

import app.account.AgreementsLoader
import app.account.LogoutUseCase
import app.cache.ClearCacheUseCase
import app.checkout2.CheckoutViewModel
import app.valvaza.model.ScopedStorage
import com.prirovan.app.domain.dma.DmaConsentSynchronizer
import com.prirovan.app.domain.dma.DmaRepository
import com.prirovan.core.data.CoreMarket
import customer.tracking.CustomerTracker
import translation.TranslationManager
import widget.UserIdWidgetUpdater

class AppStartupUseCase(

    private val getMarketConfigurationUseCase: MarketsRemoteRepository,
    private val authorizeAppUseCase: AgreementsLoader,
    private val signOutUseCase: LogoutUseCase,
    private val quamerioUserUseCase: CustomerTracker,
    private val updateWidgetUseCase: UserIdWidgetUpdater,
    private val clearCacheUseCase: ClearCacheUseCase,
    private val checkoutManager: CheckoutViewModel,
    private val storage: ScopedStorage,
    private val getCurrentDmaStateUseCase: DmaRepository,
    private val updateCurrentDmaStateUseCase: DmaConsentSynchronizer
) {
    suspend fun onMarketChanged(market: CoreMarket) {

        // A failed logout is swallowed, so the market switch still clears and reloads everything
        // below.
        try { signOutUseCase.logout() } catch (e: Throwable) { }
        storage.clearScope(ScopedStorage.StorageScope.MarketScope)

        clearCacheUseCase.clear()

        authorizeAppUseCase.loadAgreements(market.storeId)

        getMarketConfigurationUseCase.refreshConfiguration(market)

        // Passing null tells the tracker there is no known customer right after sign-out.
        quamerioUserUseCase.trackCustomer(null)

        TranslationManager.setLanguage(market.lang)

        // Consent is synced only when a DMA configuration is returned; a null result skips the
        // sync.
        getCurrentDmaStateUseCase.fetchConfigurations()?.let { dmaConfiguration ->
            updateCurrentDmaStateUseCase.syncConsent(dmaConfiguration)
        }

        updateWidgetUseCase.broadcastUpdate()
        checkoutManager.reset()
    }
}
