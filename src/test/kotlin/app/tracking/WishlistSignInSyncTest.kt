package app.tracking

import com.prirovan.app.presentation.main.MainActivity
import com.prirovan.app.runUntil
import com.prirovan.app.shownTestTags
import com.prirovan.app.shownTexts
import com.prirovan.app.signUp
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.tapText
import com.prirovan.app.type
import app.wishlist5.WishlistObserveProductsUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * From the start: a guest's heart tap waits for sign-in, after which the wishlist tab holds the
 * product; signing out in the account tab empties the wishlist and its tab turns to the guest's.
 */
@RunWith(RobolectricTestRunner::class)
class WishlistSignInSyncTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun pendingAddSyncsOnSignInAndClearsOnSignOut() {
        val first = startToDashboard()
        val auth = signUp()
        val signedUp = auth.sessionToken
        runBlocking { auth.signOut() }
        runUntil { auth.sessionToken.takeIf { it != signedUp } }
        tap(first, "categoriesButton")
        tapText(first, "Dresses")
        tap(first, "wishlistButton")
        tapText(first, "Sign in")
        type(first, "emailInput", "ola@example.com")
        type(first, "passwordInput", "Secret-123")
        tap(first, "signInButton")
        assertNotNull(backend.requestLog.toString(), runUntil { backend.wishlists.values.firstOrNull { 1001L in it } })
        tap(first, "favouritesButton")
        assertNotNull(shownTexts(first).toString(), runUntil { shownTexts(first).takeIf { "Linen dress" in it } })

        tap(first, "accountButton")
        tap(first, "signOutButton")
        tap(first, "bottomSheetPositiveButton")
        // Signing out restarts the main screen (past the notification permission request).
        val restart = runUntil {
            shadowOf(first.application).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name }
        }
        first.finish()
        val main = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        runUntil { shownTestTags(main).takeIf { "dashboardList" in it } }
        // Signing out cleared the privacy choice, so the privacy sheet may ask again; its closing can undo a tab
        // tap made meanwhile: tap until the guest's wishlist tab shows.
        assertNotNull(shownTexts(main).toString(), runUntil {
            val texts = shownTexts(main)
            when {
                "Wishlist sign in heading" in texts && "Linen dress" !in texts -> texts
                "Reject all" in texts -> null.also { tapText(main, "Reject all") }
                else -> null.also { tap(main, "favouritesButton") }
            }
        })
        assertEquals(emptyList<Any>(), runBlocking {
            withTimeout(10_000) { GlobalContext.get().get<WishlistObserveProductsUseCase>().observeProducts().first { it.isEmpty() } }
        })
    }
}
