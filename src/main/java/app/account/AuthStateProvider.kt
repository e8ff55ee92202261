package app.account

import app.network2.AuthService
import com.prirovan.core.data.CoreAuthState

class AuthStateProvider(
    private val auth: AuthService
) {
    val authState: CoreAuthState
        get() = auth.tokenFlow.value.toCoreAuthState()

    fun hasSessionToken(): Boolean {
        return auth.sessionToken != null
    }

    fun isAuthenticated(): Boolean {
        return authState != CoreAuthState.GUEST
    }
}
