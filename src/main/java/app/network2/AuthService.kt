/*
 * Declares the sign-in, sign-out, registration, password-reset, profile and store calls, plus the
 * auth-state and token flows. Its companion builds the implementation: create wraps the given
 * storage in AuthStorage and passes it, with Moshi, the API provider, the sign-out callback and
 * the UUID generator, to AuthSessionManager. It then returns an AuthServiceImpl over that manager.
 */
package app.network2

import app.valvaza.model.ScopedStorage
import app.valvaza.model.StorageMigrations
import auth2.AuthSessionManager
import auth2.AuthStorage
import auth2.AuthTokenKey
import auth2.DeviceUuidKey
import com.weltetro.auth.data.AuthToken
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.StateFlow

interface AuthService {
    suspend fun signOut()

    suspend fun signIn(username: String, password: String, millis: Long)

    suspend fun fetchStore(storeId: Int)

    suspend fun fetchProfile(deviceId: String)

    suspend fun resetPassword(email: String, password: String, token: String?)

    fun getAuthState(): StateFlow<Int?>

    val sessionToken: String?

    suspend fun register(username: String, password: String, firstName: String, lastName: String, month: Int?, year: Int?, store: String?)

    val tokenFlow: StateFlow<AuthToken?>

    companion object {
        // Both getters read their private sources on each access, after the companion's
        // initializers have run, so declaring the sources further down works.
        val tokenFlow
            get() = tokenFlowSource
        val authFlow
            get() = authFlowSource

        fun create(
            storage: ScopedStorage,
            moshi: Moshi,
            onSignOut: suspend () -> Unit,
            authApi: () -> auth.api.AuthService,
            generateUUID: () -> String,
        ): AuthService {
            val authRepository = AuthSessionManager(
                AuthStorage(storage), moshi,
                authApi, onSignOut,
                generateUUID,
            )
            return AuthServiceImpl(authRepository, onSignOut)
        }

        private val authFlowSource = StorageMigrations.toMigration(
            AuthTokenKey,
        )

        private val tokenFlowSource = StorageMigrations.toMigration(
            DeviceUuidKey,
        )
    }
}
