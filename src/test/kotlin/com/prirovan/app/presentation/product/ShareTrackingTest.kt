package com.prirovan.app.presentation.product

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.tracking2.FirebaseAnalyticsRecorder
import app.wishlist2.WishlistRepository
import app.wishlist5.WishlistFetchUseCase
import app.wishlist5.WishlistUpdateUseCase
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import com.prirovan.app.runUntil
import com.prirovan.app.shownTestTags
import com.prirovan.app.signUp
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** From the start: a product shared from the wishlist menu opens the share chooser, and the app the user picks there is tracked with the product. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FirebaseAnalyticsRecorder::class], instrumentedPackages = ["com.google.firebase.analytics"])
class ShareTrackingTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun shareIsTrackedWithTheChosenApp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val main = startToDashboard()
        signUp()
        // The wishlist holds a product (adding one is another test's job), as WishlistTest sets it up.
        val koin = GlobalContext.get()
        runBlocking {
            koin.get<WishlistRepository>().loadWishlist(1L)
            koin.get<WishlistUpdateUseCase>().updateProduct(1001, "product", null, null)
            koin.get<WishlistFetchUseCase>().fetchWishlist()
        }
        tap(main, "favouritesButton")
        assertNotNull(backend.requestLog.toString(), runUntil { shownTestTags(main).takeIf { "settingsButton" in it } })
        tap(main, "settingsButton")
        tap(main, "shareButton")

        val chooser = runUntil { shadowOf(app).nextStartedActivity }!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Android's chooser reports the app the user picked to the app's share receiver.
        app.sendBroadcast(Intent(app, ShareBroadcastReceiver::class.java)
            .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.whatsapp", "com.whatsapp.Main")))

        val share = runUntil { FirebaseAnalyticsRecorder.events.lastOrNull { it.first == "product_share" } }
        assertNotNull(FirebaseAnalyticsRecorder.events.toString(), share)
        assertEquals("whatsapp", share!!.second["share_destination"])
    }
}
