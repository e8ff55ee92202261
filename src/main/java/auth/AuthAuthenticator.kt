/*
 * Decides whether and how OkHttp retries a request after an authentication challenge. Sign-out
 * calls get no retry, and a failed token-refresh call triggers sign-out. Any other request is
 * rebuilt with a bearer token. The token is refreshed only if the failed request still carried the
 * current token; otherwise the current token is reused.
 */
package auth

import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

internal class AuthAuthenticator(
    private val refreshToken: () -> String,
    private val authToken: () -> String?,
    private val onSignOut: suspend () -> Unit
) : Authenticator {

    /**
     * Synchronized so concurrent challenges run one at a time, and each caller reads whatever
     * authToken returns after the previous one finished.
     */
    @Synchronized
    private fun buildRetryRequest(response: Response): Request? {
        // Any exception from either lambda, or a null current token in the else branch, yields
        // null, which tells OkHttp to give up and return the failed response.
        val token: String = runCatching {
            val authHeader = response.request.header("Authorization")
            val currentToken = authToken.invoke()
            // refresh only when the failed request still carried the current token
            if (String.format("Bearer %s", currentToken) == authHeader) {
                refreshToken.invoke()
            } else {
                currentToken
            }
        }.getOrNull() ?: return null

        return response.request
            .newBuilder()
            .header("Authorization", String.format("Bearer %s", token))
            .let { OkHttp3Instrumentation.build(it) }
    }

    /**
     * Paths are compared exactly against the encoded path, so query strings do not affect the
     * match.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        val pathString = response.request.url.encodedPath
        return when {
            pathString == SIGN_OUT -> {
                // the sign out request is never retried
                null
            }

            pathString == REFRESH_TOKEN -> {
                // if the refresh token API fails, sign out
                runBlocking {
                    onSignOut()
                }
                null
            }

            else -> buildRetryRequest(response)
        }
    }

    companion object {
        private const val SIGN_OUT = "/api/auth/signOut"
        private const val REFRESH_TOKEN = "/api/auth/refreshToken"
    }
}
