/*
 * Sends one message to the app's FCM service and lets its queued status work run. The test then
 * opens the notification's content intent in NotificationOpenActivity and runs the status work
 * again. The stub push back end must then hold two reports for the push, RECEIVED then REACTED_ON,
 * both naming the registered token. runStatusWork releases every enqueued PushStatusWorker through
 * WorkManager's test driver, as if the network constraint had been met.
 */
package pl.quamerio.push.service

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.firebase.messaging.RemoteMessage
import com.prirovan.app.runUntil
import com.prirovan.app.service.LppFirebaseMessagingService
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.quamerio.push.fcm.NotificationOpenActivity

/** From the start: a push's delivery and then its opening are reported to the push back end when WorkManager runs the status work. */
@RunWith(RobolectricTestRunner::class)
class PushStatusTest {
    private val backend = startStubBackend()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun deliveryAndOpeningAreReported() {
        val main = startToDashboard()
        // This token is what every report must carry as its registration_id.
        pushBackEndWithDevice(backend, "fcm-token-6")

        Robolectric.buildService(LppFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("app").setData(mapOf("id" to "push-6", "title" to "New in")).build())
        // Releases the delivery report queued on receipt.
        runStatusWork()
        // Waits for the first report before the opening, so the two reports arrive in a fixed
        // order.
        runUntil { backend.push.reports["push-6"]?.takeIf { it.size == 1 } }
        val manager = shadowOf(main.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Built from the intent saved in the notification's PendingIntent, as a tap would deliver
        // it; creating the activity queues the reaction report.
        Robolectric.buildActivity(NotificationOpenActivity::class.java,
            shadowOf(manager.allNotifications.single().contentIntent).savedIntent).create()
        runStatusWork()

        // orEmpty turns a null from runUntil into an empty list, so the assertion below shows what
        // arrived.
        val reports = runUntil { backend.push.reports["push-6"]?.takeIf { it.size == 2 } }.orEmpty()
        assertEquals(listOf("RECEIVED", "REACTED_ON"), reports.map { it["status"] })
        // Compared as a set: both reports name the one token.
        assertEquals(setOf("fcm-token-6"), reports.map { it["registration_id"] }.toSet())
    }

    /** Lets the status work the app enqueued run, as once the device has a network. */
    private fun runStatusWork() = WorkManager.getInstance(app).getWorkInfosByTag(PushStatusWorker::class.java.name).get()
        .filter { it.state == WorkInfo.State.ENQUEUED }
        .forEach { WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(it.id) }
}
