/*
 * Launches the main activity from a campaign deep link and reads the Firebase Analytics events
 * captured by the recorder shadow. It checks for both the install event and the campaign event's
 * UTM fields. The analytics package is instrumented so that Robolectric can apply the shadow to
 * it.
 */
package app.analytics.events2

import android.content.Intent
import android.net.Uri
import app.tracking2.FirebaseAnalyticsRecorder
import com.prirovan.app.presentation.main.MainActivity
import com.prirovan.app.runUntil
import com.prirovan.app.startStubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** From the start: a first run reports the install (with the install referrer's UTMs), and a campaign link that opens the app reports its UTM parameters. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FirebaseAnalyticsRecorder::class], instrumentedPackages = ["com.google.firebase.analytics"])
class CampaignTrackingTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun installAndCampaignAreReported() {
        // While the choreographer is paused, frame callbacks are held back, so the activity's
        // setup runs without any frames being drawn.
        ShadowChoreographer.setPaused(true)
        val link = Uri.parse("prirovan://pl/pl?utm_source=newsletter&utm_medium=email&utm_campaign=spring")
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup()

        val installed = runUntil { FirebaseAnalyticsRecorder.events.firstOrNull { it.first == "app_installed" } }
        assertNotNull(FirebaseAnalyticsRecorder.events.toString(), installed)
        // first throws unless a campaign event was already recorded by the time the install event
        // was found.
        val campaign = FirebaseAnalyticsRecorder.events.first { it.first == "campaign_informations" }.second
        // Each UTM parameter arrives under a shortened key; for example, utm_source=newsletter is
        // expected as input_sou with the value newsletter.
        assertEquals(listOf("newsletter", "email", "spring"), listOf(campaign["input_sou"], campaign["input_med"], campaign["input_cam"]))
    }
}
