/*
 * Signs out remotely, then always clears tracking, local data and checkout state, whatever the
 * remote result was.
 */
package app.account

import app.checkout2.CheckoutViewModel
import app.network2.AuthService
import app.session2.SignOutHandler
import customer.tracking.CustomerTracker

class LogoutUseCase(
    private val authDomain: AuthService,
    private val clearDataUseCase: SignOutHandler,
    private val quamerioUserUseCase: CustomerTracker,
    private val checkoutManager: CheckoutViewModel
) {
    suspend fun logout() {
        // The failure is captured rather than thrown, so the local cleanup below still runs.
        val signOutResult = runCatching { authDomain.signOut() }
        quamerioUserUseCase.trackCustomer(null)
        clearDataUseCase.signOut()

        // Reset checkout manager state on logout
        checkoutManager.reset()

        // A remote sign-out failure is rethrown only after cleanup.
        signOutResult.getOrThrow()
    }
}
