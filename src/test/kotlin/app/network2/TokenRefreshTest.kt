package app.network2

import com.prirovan.app.runUntil
import com.weltetro.auth.data.AuthState
import com.prirovan.app.signUp
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import app.user.network.UserApi
import com.squareup.moshi.Moshi
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import retrofit2.Retrofit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** From the start: a signed-in customer's session runs out; the next call of the app's client is refused (401), the app refreshes the token and repeats it. */
@RunWith(RobolectricTestRunner::class)
class TokenRefreshTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun anExpiredSessionIsRefreshed() {
        val main = startToDashboard()
        val auth = signUp()
        tap(main, "accountButton")
        runUntil { true.takeIf { backend.requestLog.containsAll(listOf("GET /user", "GET /coupon", "GET /wishlist")) } }
        // Runs out once the account tab's calls are answered: one call of the app's own client is then refused.
        val expired = auth.sessionToken!!
        backend.expireToken(expired)
        val userApi = GlobalContext.get().get<Retrofit>(named("lpp")).create(UserApi::class.java)
        runBlocking { userApi.getUser() }

        val refreshed = runUntil { auth.sessionToken.takeIf { it != expired } }
        assertNotNull(backend.requestLog.toString(), refreshed)
        // Still the customer's session, and the refused call went out again with the new token.
        val customer = runUntil { true.takeIf { auth.tokenFlow.value?.role == AuthState.SIGNED_IN && auth.sessionToken == refreshed } }
        assertNotNull("${auth.tokenFlow.value} ${auth.sessionToken == refreshed} ${backend.requestLog}", customer)
        val log = backend.requestLog
        assertTrue(log.toString(), "GET /user" in log.drop(log.indexOf("POST /auth/refreshToken") + 1))
    }

    /** A JWT's parts come without Base64 padding: such a token is read, and the session is not ended. */
    @Test
    fun aTokenWithoutPaddingIsRead() {
        val payload = """{"iat":1,"exp":2,"role":"ROLE_CUSTOMER","storeId":7}"""
        val token = listOf("""{"alg":"none"}""", payload)
            .joinToString(".") { Base64.getUrlEncoder().withoutPadding().encodeToString(it.toByteArray()) } + ".stub"
        var badToken = false
        val parsed = runBlocking { parseToken(Moshi.Builder().build(), token) { badToken = true } }
        assertFalse(badToken)
        assertEquals(7, parsed?.storeId)
    }
}
