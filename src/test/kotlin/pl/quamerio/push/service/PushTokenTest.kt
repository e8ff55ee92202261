/*
 * Starts the app, points the push SDK at the stub back end and gives Firebase a token. The test
 * then runs the RegisterDeviceService work and checks two things: the stub holds the device under
 * that token, and FcmTokenStore keeps the same token.
 */
package pl.quamerio.push.service

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import androidx.test.core.app.ApplicationProvider
import app.push.FcmTokenStore
import app.push3.PushConfig
import com.google.firebase.FirebaseApp
import com.prirovan.app.runUntil
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** From the start: the push SDK the app starts registers the device's FCM token with the push back end and keeps it. */
@RunWith(RobolectricTestRunner::class)
class PushTokenTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun tokenIsRegisteredAndKept() {
        startToDashboard()
        // Set after the app start and before the registration work runs, so the registration
        // reaches the stub.
        PushConfig.INSTANCE.pushUrl = backend.url + "quamerio/push/v1/"
        firebaseHasToken("fcm-token-4")

        // Nothing is registered until this runs.
        runScheduledWork(RegisterDeviceService::class.java)

        // On failure, the message lists the tokens the stub did register.
        assertTrue(backend.push.devices.keys.toString(), backend.push.devices.containsKey("fcm-token-4"))
        assertEquals("fcm-token-4", FcmTokenStore.getFcmToken())
    }
}
