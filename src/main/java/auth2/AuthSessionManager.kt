/*
 * Keeps the sign-in session in step with persisted storage. Each call that returns a token saves
 * it through authStorage, and a collector started in init copies the stored encoded token into
 * tokenState. tokenFlow decodes that string with parseToken, and authState and profile pick out
 * its storeId and role. All three are shared eagerly in one scope, so their values are kept
 * current whether or not anyone collects them. The device id is read synchronously during
 * construction, which blocks the constructing thread until storage answers.
 */
package auth2

import auth.AuthRepository
import app.network2.parseToken
import com.weltetro.auth.api.request.AuthorizeRequest
import com.weltetro.auth.api.request.EmailRequest
import com.weltetro.auth.api.request.SetNewPasswordRequest
import com.weltetro.auth.api.request.SignInRequest
import com.weltetro.auth.api.request.SignUpRequest
import com.weltetro.auth.data.AuthState
import com.weltetro.auth.data.AuthToken
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import auth.api.AuthService

class AuthSessionManager(
    private val authStorage: AuthStorage,
    private val moshi: Moshi,
    api: () -> AuthService,
    onSignOut: suspend () -> Unit,
    generateUUID: () -> String,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : AuthRepository {

    /**
     * The SupervisorJob keeps the init collectors and the launches in refreshToken independent, so
     * a failure in one child does not cancel the others.
     */
    private val scope = CoroutineScope(dispatcher + SupervisorJob())

    // Reads the stored device id, generating and persisting a new one on first use.
    override val initialToken: String = runBlocking(dispatcher) {
        // Only a null first emission triggers generation; saving the new id means later reads
        // return the same value.
        authStorage.getDeviceUuidFlow().first() ?: generateUUID().also {
            authStorage.saveDeviceUUID(it)
        }
    }

    /**
     * Raw encoded token as last emitted by storage, which is null before the first emission.
     */
    private val tokenState = MutableStateFlow<String?>(null)

    private val api by lazy(api)
    /**
     * Starts at null, so a reader right after construction can see null before the storage
     * collector has delivered a value.
     */
    val tokenFlow: StateFlow<AuthToken?> = tokenState
        .map { parseToken(moshi, it, onSignOut) }
        .stateIn(scope, SharingStarted.Eagerly, null)

    /**
     * Null both when no token is held and when the parsed token is null.
     */
    override val authState: StateFlow<Int?> =
        tokenFlow.map {
            it?.storeId
        }.stateIn(scope, SharingStarted.Eagerly, null)

    /**
     * Returns the undecoded string rather than the parsed tokenFlow value; signOut treats a
     * non-null value as an active session.
     */
    override val baseUrl: String?
        get() = tokenState.value

    override val profile: StateFlow<AuthState?> =
        tokenFlow.map {
            it?.role
        }.stateIn(scope, SharingStarted.Eagerly, null)

    init {
        scope.launch {
            authStorage.getAuthTokenFlow().collect { encodedAuthToken ->
                tokenState.update { encodedAuthToken }
            }
        }
        scope.launch {
            tokenFlow.collect()
        }
    }

    override suspend fun signOut() {
        // The stored token is cleared even when the remote sign-out fails.
        val result = runCatching {
            // With no raw token held, the remote call is skipped and only storage is cleared.
            if (baseUrl != null) api.signOut()
        }
        authStorage.clearAuthToken()
        // Any remote failure is rethrown only after storage is cleared, so callers still see it.
        result.getOrThrow()
    }

    override suspend fun fetchStore(storeId: Int) {
        val response = api.authorize(AuthorizeRequest(storeId))
        // Nothing here writes tokenState; the new token reaches tokenFlow only through the storage
        // collector started in init.
        authStorage.saveAuthToken(response.token)
    }

    override suspend fun fetchProfile(email: String) {
        api.resetPassword(EmailRequest(email))
    }

    override suspend fun resetPassword(username: String, password: String, token: String?) {
        val response = api.signIn(
            SignInRequest(
                username = username,
                password = password,
                token = token,
            )
        )
        authStorage.saveAuthToken(response.token)
    }

    override suspend fun signIn(newPassword: String, resetToken: String, customerId: Long) {
        val response = api.setNewPassword(
            SetNewPasswordRequest(
                newPassword = newPassword,
                resetToken = resetToken,
                customerId = customerId,
            )
        )
        authStorage.saveAuthToken(response.token)
    }

    override suspend fun register(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        termsVersion: Int?,
        privacyPolicyVersion: Int?,
        token: String?,
    ) {
        val request = SignUpRequest(
            firstName = firstName,
            lastName = lastName,
            email = email,
            password = password,
            privacyPolicyVersion = privacyPolicyVersion,
            termsVersion = termsVersion,
            token = token,
        )
        val response = api.signUp(request)
        authStorage.saveAuthToken(response.token)
    }

    fun refreshToken(): String {
        // Runs synchronously on the calling thread, unlike the suspend calls, and a null body
        // throws through !!.
        val token = api.refreshToken().execute().body()!!.token
        // The save is launched and not awaited, so the token can be returned before storage, and
        // therefore tokenState, holds it.
        scope.launch {
            authStorage.saveAuthToken(token)
        }
        return token
    }
}
