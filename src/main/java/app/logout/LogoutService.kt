/*
 * Logs the user out by signing out remotely, wiping cached data and market configuration, and
 * clearing the session for the given token. It then navigates to the main screen and ends the
 * process.
 */
package app.logout

import app.account.LogoutUseCase
import app.cache.ClearCacheUseCase
import app.market.config.ConfigCache
import app.navigation2.MainNavigator
import app.session.SessionProvider
import kotlinx.coroutines.delay

class LogoutService(
    private val provider: SessionProvider,
    private val marketCacheStore: ConfigCache,
    private val signOutUseCase: LogoutUseCase,
    private val clearCacheUseCase: ClearCacheUseCase,
    private val navigateToMainUseCase: MainNavigator,
) {

    suspend fun logout(token: String?) {
        // A failed remote sign-out is swallowed, so the local cleanup below still runs.
        runCatching { signOutUseCase.logout() }

        clearCacheUseCase.clear()
        marketCacheStore.setConfiguration(null)

        provider.clearSession(token)
        delay(500)
        navigateToMainUseCase.navigate()
        System.exit(0)
    }
}
