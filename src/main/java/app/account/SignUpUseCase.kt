/*
 * Registers the account through the auth service. After that, on a best-effort basis, it refreshes
 * the account, sets analytics customer properties and pushes the Firebase token. A registration
 * failure reaches the caller. Failures in the later steps are logged and swallowed, except
 * cancellation.
 */
package app.account

import app.analytics.events2.AppearanceTracking
import app.analytics2.applyCustomerProperties
import app.logging2.RemoteLogger
import app.network2.AuthService
import app.settings2.AppPreferences
import app.tracking2.AnalyticsTracker
import app.user2.UserRepository
import java.util.concurrent.CancellationException

class SignUpUseCase(
    private val authDomain: AuthService,
    private val userDomain: UserRepository,
    private val synchronizeAccountUseCase: AccountRefresher,
    private val persistentCacheStore: AppPreferences,
    private val retrieveFirebaseTokenUseCase: FirebaseTokenRetriever,
    private val updateFirebaseTokenUseCase: FirebaseTokenUpdater,
    private val mapErrorUseCase: RemoteLogger,
    private val isNewAccount: Boolean
) {
    suspend fun signUp(email: String, password: String) {
        // A missing token does not block sign-up. Any retrieval failure gives null, and null skips
        // the token update below.
        val firebaseToken = runCatching { retrieveFirebaseTokenUseCase.retrieve() }.getOrNull()

        // 1. Register user
        authDomain.resetPassword(email, password, firebaseToken)

        try {
            // 2. Synchronize account
            synchronizeAccountUseCase.refresh()

            // 3. Update analytics properties (AnalyticsTracker)
            val userState = userDomain.userState.value
            // The user state is read after the refresh, so these properties reflect the
            // synchronized account.
            AnalyticsTracker.applyCustomerProperties(
                customer = userState,
                appAppearance = AppearanceTracking.resolveAppearance(persistentCacheStore.getAppAppearanceMode(), isNewAccount),
                pushConsent = persistentCacheStore.getPostNotificationsPermission()
            )
            if (firebaseToken != null) {
                updateFirebaseTokenUseCase.updateFirebaseToken(firebaseToken, false)
            }
        } catch (cancellation: CancellationException) {
            // Cancellation is rethrown so the catch-all below does not swallow it.
            throw cancellation
        } catch (throwable: Throwable) {
            mapErrorUseCase.logException(throwable)
        }
    }
}
