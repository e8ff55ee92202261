/*
 * Forwards the given email to the auth service's fetchProfile call.
 */
package app.account

import app.network2.AuthService

class PasswordResetUseCase(
    private val authDomain: AuthService
) {
    suspend fun resetPassword(email: String) {
        authDomain.fetchProfile(email)
    }
}
