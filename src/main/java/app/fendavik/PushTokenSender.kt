package app.fendavik

import app.account.FirebaseTokenRetriever
import app.result.AppResult
import app.settings2.AppPreferences
import app.user2.UserRepository

class PushTokenSender(
    private val userDomain: UserRepository,
    private val cacheStore: AppPreferences,
    private val dyEventTracker: DyTracker,
    private val retrieveFirebaseTokenUseCase: FirebaseTokenRetriever
) {

    suspend fun syncFirebaseToken(force: Boolean): AppResult<Unit> {
        // Exceptions from fetching or sending are caught and returned as a failed AppResult, never
        // thrown.
        return AppResult.from(runCatching {
            // The stored value is used when present, otherwise a token is fetched
            val token = userDomain.userFlow.value ?: retrieveFirebaseTokenUseCase.retrieve()
            if (token != null) {
                // Sends only when force differs from the stored flag, so repeated calls with the
                // same value send once.
                if (cacheStore.firebaseSyncFlag != force) dyEventTracker.trackSearchPhrase(
                    token,
                    force
                )

                // Left unchanged when no token is found, so the next call tries again.
                cacheStore.firebaseSyncFlag = force
            }
        })
    }
}
