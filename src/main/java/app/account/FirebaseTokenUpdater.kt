/*
 * Keeps a signed-in user's push token current: resolves it, stops when unchanged, reports the old
 * and new tokens to the tracker, then saves the new one with the consent flag.
 */
package app.account

import app.fendavik.DyTracker
import app.settings2.AppPreferences
import app.user2.UserRepository

class FirebaseTokenUpdater(
    private val checkSignedInStateUseCase: AuthStateProvider,
    private val userDomain: UserRepository,
    private val cache: AppPreferences,
    private val dyEventTracker: DyTracker,
    private val retrieveFirebaseTokenUseCase: FirebaseTokenRetriever
) {

    // Fetches a fresh token only when neither a given nor a stored token exists.
    private suspend fun resolveToken(token: String?, storedToken: String?): String? =
        if (token == null && storedToken == null) retrieveFirebaseTokenUseCase.retrieve() else token

    suspend fun updateFirebaseToken(token: String?, consent: Boolean) {
        if (!checkSignedInStateUseCase.hasSessionToken()) return

        val storedToken = userDomain.userFlow.value
        // A null given token with a stored one resolves to null and returns here, so nothing
        // changes.
        val resolvedToken = resolveToken(token, storedToken) ?: return

        if (storedToken == resolvedToken) return

        if (storedToken != null) {
            dyEventTracker.trackSearchPhraseAsync(storedToken)
        }

        val isTrackingEnabled = cache.getPostNotificationsPermission()
        // Without a saved permission the new token is not reported, but it is still saved below.
        if (isTrackingEnabled != null) {
            dyEventTracker.trackSearchPhrase(resolvedToken, isTrackingEnabled)
        }

        userDomain.updateConsent(resolvedToken, consent)
    }
}
