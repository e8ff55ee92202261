package app.account

import app.network2.AuthService
import app.session2.SignOutHandler
import app.user.UserStatusLoader

class AgreementsLoader(
    private val authDomain: AuthService,
    private val getAgreementsUseCase: UserStatusLoader,
    private val clearDataUseCase: SignOutHandler
) {
    suspend fun loadAgreements(storeId: Int) {
        // A failure here propagates without clearing local data; only a failure while loading the
        // status clears it.
        authDomain.fetchStore(storeId)

        try {
            getAgreementsUseCase.loadStatus()
        } catch (t: Throwable) {
            // Clear local data when the agreements cannot be loaded, then propagate the failure
            clearDataUseCase.signOut()
            throw t
        }
    }
}
