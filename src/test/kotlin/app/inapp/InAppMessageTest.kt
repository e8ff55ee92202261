/*
 * Registers the device for push with the stub back end, stores a last push for its token, then
 * sends the app to the background and back and expects that push as an alert dialog. The order
 * matters: the push URL and the token must be in place before the registration work runs, and the
 * stored push before the resume that shows it.
 */
package app.inapp

import pl.quamerio.push.service.runScheduledWork
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import androidx.test.core.app.ApplicationProvider
import android.content.ComponentCallbacks2
import android.app.AlertDialog
import pl.quamerio.push.service.RegisterDeviceService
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
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.shadows.ShadowAlertDialog

/** From the start: when the app comes back to the foreground, the device's last in-app push shows as a dialog. */
@RunWith(RobolectricTestRunner::class)
class InAppMessageTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun lastPushShowsOnForeground() {
        val main = startToDashboard()
        // Points the push library at the stub back end's push path.
        PushConfig.INSTANCE.pushUrl = backend.url + "quamerio/push/v1/"
        firebaseHasToken("fcm-token-8")
        // Runs RegisterDeviceService's scheduled work now, with the URL and token set above.
        runScheduledWork(RegisterDeviceService::class.java)
        backend.push.lastPush["fcm-token-8"] = mapOf("id" to "push-8", "title" to "Flash sale", "message" to "Today only")

        val instrumentation = InstrumentationRegistry.getInstrumentation()
        // Pause, the UI-hidden memory trim and resume together make the app look as if it went to
        // the background and returned; the trim level is the one Android sends once the app's UI
        // is no longer visible.
        instrumentation.runOnMainSync { instrumentation.callActivityOnPause(main) }
        main.application.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
        instrumentation.runOnMainSync { instrumentation.callActivityOnResume(main) }

        val dialog = runUntil { ShadowAlertDialog.getLatestAlertDialog() as AlertDialog? }
        assertEquals("Flash sale" to "Today only", shadowOf(dialog).title.toString() to shadowOf(dialog).message.toString())
    }

    /** Firebase holds [token] for this device, as once its server has handed it one (its own token store). */
    private fun firebaseHasToken(token: String) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The entry written below carries the app's version code and the current time beside the
        // token.
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionCode.toString()
        val entry = JSONObject().put("token", token).put("appVersion", version).put("timestamp", System.currentTimeMillis())
        // commit writes synchronously, so the token is stored before the registration work reads
        // it.
        app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
            .putString("|T|${FirebaseApp.getInstance().options.gcmSenderId}|*", entry.toString()).commit()
    }
}
