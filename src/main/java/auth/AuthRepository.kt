package auth

import com.weltetro.auth.data.AuthState
import kotlinx.coroutines.flow.StateFlow

/**
 * The auth session: the stored token, the store it authorises and the auth calls that renew it.
 */
interface AuthRepository {
    val initialToken: String

    val authState: StateFlow<Int?>

    val baseUrl: String?

    val profile: StateFlow<AuthState?>

    suspend fun signOut()

    suspend fun fetchStore(storeId: Int)

    suspend fun fetchProfile(email: String)

    suspend fun resetPassword(username: String, password: String, token: String?)

    suspend fun signIn(newPassword: String, resetToken: String, customerId: Long)

    suspend fun register(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        termsVersion: Int?,
        privacyPolicyVersion: Int?,
        token: String?,
    )
}
