/*
 * Pushes the current customer, appearance mode and notification-permission flag, then the market's
 * country and language, to AnalyticsTracker inside a coroutine started on the injected scope. Both
 * steps run in that order in the same coroutine, so an exception from the customer-properties call
 * ends it before the locale is set.
 */
package account.user

import app.analytics.events2.AppearanceTracking.resolveAppearance
import app.analytics2.applyCustomerProperties
import app.error.getError
import app.logging2.RemoteLogger
import app.market.config.ConfigCache
import app.settings2.AppPreferences
import app.tracking2.AnalyticsTracker
import app.tracking2.setLocale
import app.user2.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class CacheSyncScheduler(
    private val userDomain: UserRepository,
    private val coroutineScope: CoroutineScope,
    private val persistentCacheStore: AppPreferences,
    private val marketCacheStore: ConfigCache,
    private val mapErrorUseCase: RemoteLogger,
    private val marketEnabled: Boolean
) {
    fun startCacheSync() {
        // Fire-and-forget: startCacheSync returns at once, and the work's lifetime is the lifetime
        // of the injected scope.
        coroutineScope.launch {
            AnalyticsTracker.apply {
                applyCustomerProperties(
                    userDomain.userState.value,
                    resolveAppearance(persistentCacheStore.getAppAppearanceMode(), marketEnabled),
                    persistentCacheStore.getPostNotificationsPermission()
                )
            }

            (runCatching {
                // Locale failures are passed to mapErrorUseCase.getError and do not propagate.
                // CancellationException is rethrown first so that cancelling the scope still stops
                // the coroutine.
                AnalyticsTracker.setLocale(
                    marketCacheStore.countryCode,
                    marketCacheStore.languageCode
                )
            }).onFailure { error ->
                if (error is CancellationException) throw error
                mapErrorUseCase.getError(error)
            }
        }
    }
}
