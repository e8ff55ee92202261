/*
 * Signs in by passing the email and password to the repository's setConsent and suspending until
 * that call finishes.
 */
package account.user

import app.user2.UserRepository

class SessionSignInUseCase(
    private val userDomain: UserRepository
) {
    suspend fun signIn(email: String, password: String) = userDomain.setConsent(email, password)
}
