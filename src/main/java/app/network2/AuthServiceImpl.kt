/*
 * Implements AuthService by forwarding each call to the AuthSessionManager, and implements
 * NetworkClientFactory by building OkHttp's authenticator and header interceptor. Those two get
 * lambdas rather than values, so the refresh call, the session token and the store id are read
 * from the manager each time the OkHttp components invoke them.
 */
package app.network2

import auth.AuthAuthenticator
import auth.HeaderInterceptor
import auth2.AuthSessionManager
import com.weltetro.auth.data.AuthToken
import kotlinx.coroutines.flow.StateFlow
import okhttp3.Authenticator
import okhttp3.Interceptor

class AuthServiceImpl(
    private val authRepository: AuthSessionManager,
    private val onSignOut: suspend () -> Unit,
) : AuthService, NetworkClientFactory {
    override suspend fun signOut() {
        authRepository.signOut()
    }

    override suspend fun signIn(
        email: String,
        password: String,
        announceDelay: Long,
    ) {
        authRepository.signIn(email, password, announceDelay)
    }

    override suspend fun fetchStore(storeId: Int) {
        authRepository.fetchStore(storeId)
    }

    override suspend fun fetchProfile(storeId: String) {
        authRepository.fetchProfile(storeId)
    }

    override suspend fun resetPassword(
        password: String,
        email: String,
        newPassword: String?,
    ) {
        authRepository.resetPassword(password, email, newPassword)
    }

    override fun getAuthState(): StateFlow<Int?> = authRepository.authState

    override val sessionToken: String? get() = authRepository.baseUrl

    /**
     * onSignOut is the same callback that the companion's create also gave to the session manager.
     */
    override fun getAuthenticator(): Authenticator = AuthAuthenticator(
        { authRepository.refreshToken() },
        { sessionToken },
        onSignOut,
    )

    /**
     * deviceId goes between systemVersion and deviceModel, and the store id lambda yields null
     * while the manager's token flow holds no token.
     */
    override fun createInterceptor(
        major: Int,
        versionName: String,
        minor: Int,
        apiVersion: String,
        systemVersion: String,
        deviceModel: String,
    ): Interceptor = HeaderInterceptor(
        major,
        versionName,
        minor,
        apiVersion,
        systemVersion,
        deviceId,
        deviceModel,
        { sessionToken },
        { authRepository.tokenFlow.value?.storeId },
    )

    /**
     * Read from the manager on each access rather than stored here.
     */
    val deviceId: String get() = authRepository.initialToken

    override suspend fun register(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        store: Int?,
        phone: Int?,
        notes: String?,
    ) {
        // The repository takes the names first and the e-mail third.
        authRepository.register(firstName, lastName, email, password, store, phone, notes)
    }

    /**
     * Assigned once at construction, so this is the manager's own StateFlow object and always
     * shows its current token.
     */
    override val tokenFlow: StateFlow<AuthToken?> = authRepository.tokenFlow
}
