/*
 * Maps the role in the latest token to a core auth state. Every state except GUEST counts as
 * authenticated.
 */
package app.account

import app.network2.AuthService
import com.prirovan.core.data.CoreAuthState

class AuthStateProvider(
    private val auth: AuthService
) {
    val authState: CoreAuthState
        get() = AuthStateMapper.toCoreAuthState(auth.tokenFlow.value?.role)

    fun hasSessionToken(): Boolean {
        return auth.sessionToken != null
    }

    fun isAuthenticated(): Boolean {
        return authState != CoreAuthState.GUEST
    }
}
