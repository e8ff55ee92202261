package app.network2

import com.prirovan.app.idleUntil
import com.prirovan.app.startStubBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

/**
 * An account is made, signed out, refused with a wrong password, signed in with the
 * right one and signed out again, through the app's auth service (its names are scrambled against
 * their roles: resetPassword signs in).
 */
@RunWith(RobolectricTestRunner::class)
class AccountSessionTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun signUpSignInAndSignOut() = runBlocking {
        val auth = GlobalContext.get().get<AuthService>()
        auth.register("ala@example.com", "Secret-123", "Ala", "Kot", 1, 1, null)
        val signedUp = awaitToken(auth) { it != null }
        auth.signOut()
        awaitToken(auth) { it != signedUp }

        assertEquals(400, assertThrows(HttpException::class.java) {
            runBlocking { auth.resetPassword("ala@example.com", "wrong", "") }
        }.code())
        auth.resetPassword("ala@example.com", "Secret-123", "")
        val signedIn = awaitToken(auth) { it != null }
        auth.signOut()
        assertNotEquals(signedIn, awaitToken(auth) { it != signedIn })
    }

    /** The stored token reaches the service through a flow: waits until it meets the condition. */
    private fun awaitToken(auth: AuthService, condition: (String?) -> Boolean): String? {
        idleUntil { condition(auth.sessionToken) }
        assertTrue(condition(auth.sessionToken))
        return auth.sessionToken
    }
}
