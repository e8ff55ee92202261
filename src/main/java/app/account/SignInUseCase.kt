package app.account

import app.network2.AuthService

class SignInUseCase(
    private val authDomain: AuthService,
    private val synchronizeAccountUseCase: AccountRefresher
) {
    /**
     * Sign-in failures propagate; once sign-in succeeds, the call returns normally even if
     * synchronization fails.
     */
    suspend fun signIn(email: String, password: String, recaptchaToken: Long) {
        // 1. Perform sign-in
        authDomain.signIn(email, password, recaptchaToken)

        // 2. Synchronize account; a failure here is ignored
        runCatching { synchronizeAccountUseCase.refresh() }
    }
}
