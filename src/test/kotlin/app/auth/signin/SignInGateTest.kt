package app.auth.signin

import com.prirovan.app.runUntil
import com.prirovan.app.shownTestTags
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.tapText
import com.prirovan.app.type
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * From the start: a guest's heart tap opens the "sign in or sign up" sheet; signing up from it
 * hands the result back to the product list, which then puts the product on the new wishlist.
 */
@RunWith(RobolectricTestRunner::class)
class SignInGateTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun guestSignsUpFromTheGate() {
        val main = startToDashboard()
        tap(main, "categoriesButton")
        tapText(main, "Dresses")
        tap(main, "wishlistButton")
        tapText(main, "Sign up")
        runUntil { shownTestTags(main).takeIf { "signUpScreen" in it } }
        type(main, "emailInput", "ola@example.com")
        // The sign-up form tags its first- and last-name fields alike.
        type(main, "firstAndLastNameInput", "Ola")
        type(main, "firstAndLastNameInput", "Kot", index = 1)
        type(main, "passwordInput", "Secret-123")
        tap(main, "signUpButton")

        assertNotNull(backend.requestLog.toString(), runUntil {
            backend.requestLog.firstOrNull { it.startsWith("POST /wishlist") }?.takeIf { backend.accounts.accounts.containsKey("ola@example.com") }
        })
    }
}
