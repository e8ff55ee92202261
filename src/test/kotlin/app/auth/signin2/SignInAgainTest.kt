package app.auth.signin2

import com.prirovan.app.runUntil
import com.prirovan.app.shownTestTags
import com.prirovan.app.shownTexts
import com.prirovan.app.signUp
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.tapText
import com.prirovan.app.type
import com.prirovan.app.presentation.main.MainActivity
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the start: a customer who signs out in the account tab signs in again from the sign-in screen. */
@RunWith(RobolectricTestRunner::class)
class SignInAgainTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun signsInAgainAfterSigningOut() {
        val first = startToDashboard()
        signUp()
        tap(first, "accountButton")
        tap(first, "signOutButton")
        tap(first, "bottomSheetPositiveButton")
        // Signing out restarts the main screen on the dashboard (past the notification permission request).
        val restart = runUntil {
            shadowOf(first.application).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name }
        }
        assertNotNull(restart)
        first.finish()
        val main = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        // Signing out cleared the privacy choice, so the privacy sheet may ask again; its closing can undo a tab
        // tap made meanwhile: tap until the guest's account tab shows.
        runUntil {
            shownTestTags(main).takeIf { "guestAccountScreen" in it }
                ?: null.also { if ("Reject all" in shownTexts(main)) tapText(main, "Reject all") else tap(main, "accountButton") }
        }

        tap(main, "signInButton")
        runUntil { shownTestTags(main).takeIf { "signInScreen" in it && "guestAccountScreen" !in it } }
        type(main, "emailInput", "ola@example.com")
        type(main, "passwordInput", "Secret-123")
        tap(main, "signInButton")

        assertNotNull(backend.requestLog.toString(), runUntil { true.takeIf { "POST /auth/signIn" in backend.requestLog } })
        assertNotNull(shownTexts(main).toString(), runUntil {
            shownTexts(main).takeIf { "Ola," in it && "myProfileButton" in shownTestTags(main) }
        })
    }
}
