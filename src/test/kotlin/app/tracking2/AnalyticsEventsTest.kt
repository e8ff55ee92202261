package app.tracking2

import com.prirovan.app.runUntil
import com.prirovan.app.shownTestTags
import com.prirovan.app.signUp
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.tapText
import com.prirovan.app.type
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** From the start: signing in on the account tab sends the login click, a successful login result and the customer's ids (user properties) to the analytics SDK; a wishlist add reaches the Facebook and AppsFlyer SDKs. */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [FirebaseAnalyticsRecorder::class, FacebookEventsRecorder::class, AppsFlyerEventsRecorder::class],
    instrumentedPackages = ["com.google.firebase.analytics"],
)
class AnalyticsEventsTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun signInIsTracked() {
        val main = startToDashboard()
        val auth = signUp()
        val signedUp = auth.sessionToken
        runBlocking { auth.signOut() }
        runUntil { auth.sessionToken.takeIf { it != signedUp } }
        tap(main, "accountButton")
        tap(main, "signInButton")
        runUntil { shownTestTags(main).takeIf { "signInScreen" in it && "guestAccountScreen" !in it } }
        type(main, "emailInput", "ola@example.com")
        type(main, "passwordInput", "Secret-123")
        tap(main, "signInButton")

        val login = runUntil { FirebaseAnalyticsRecorder.events.firstOrNull { it.first == "login" } }
        assertNotNull(FirebaseAnalyticsRecorder.events.toString(), login)
        assertEquals(true, login!!.second["login_success"])
        assertNotNull(FirebaseAnalyticsRecorder.events.firstOrNull { it.first == "login_click" })
        // The signed-in customer's ids become the analytics user properties.
        val customer = backend.accounts.accounts.getValue("ola@example.com").id
        assertNotNull(FirebaseAnalyticsRecorder.userProperties.toString(), runUntil {
            true.takeIf { FirebaseAnalyticsRecorder.userProperties["customer_id"] == "$customer" && FirebaseAnalyticsRecorder.userProperties["ho_id"] == "G$customer" }
        })

        // A product added to the wishlist reaches the Facebook and AppsFlyer SDKs too.
        tap(main, "categoriesButton")
        tapText(main, "Dresses")
        tap(main, "wishlistButton")
        assertNotNull(FacebookEventsRecorder.events.toString(), runUntil { FacebookEventsRecorder.events.firstOrNull { it == "fb_mobile_add_to_wishlist" } })
        assertNotNull(AppsFlyerEventsRecorder.events.toString(), runUntil { AppsFlyerEventsRecorder.events.firstOrNull { it == "af_add_to_wishlist" } })
    }
}
