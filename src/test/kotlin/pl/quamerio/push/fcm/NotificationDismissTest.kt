/*
 * Feeds messages straight into the app's FCM service and checks two ways a notification ends. For
 * the first, the test clears the tray and sends its delete intent by hand, imitating a swipe. The
 * resulting dismissal report waits as PushStatusWorker work behind a network constraint, and
 * WorkManager's test driver releases it. For the second, the picture URL is made to fail once at
 * the stub back end, and running the download work removes the notification.
 */
package pl.quamerio.push.fcm

import pl.quamerio.push.service.pushBackEndWithDevice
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
import pl.quamerio.push.service.PushStatusWorker

/**
 * From the start: a notification the user swipes away is reported to the push back end as dismissed, and one
 * whose picture could not be fetched is taken away once its download work runs.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationDismissTest {
    private val backend = startStubBackend()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun dismissedAndCancelledNotifications() {
        val main = startToDashboard()
        pushBackEndWithDevice(backend, "fcm-token-3")
        val tray = main.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val manager = shadowOf(tray)
        // Only created; the test calls its message callback directly instead of going through
        // Firebase.
        val messaging = Robolectric.buildService(LppFirebaseMessagingService::class.java).create().get()

        messaging.onMessageReceived(RemoteMessage.Builder("app").setData(mapOf("id" to "push-3", "title" to "Sale")).build())
        // singleOrNull keeps waiting while the tray holds none, or more than one.
        val swiped = runUntil { manager.allNotifications.singleOrNull() }!!
        tray.cancelAll()
        swiped.deleteIntent.send()
        // Two status works are expected: the delivery report queued on receipt and the dismissal
        // from the delete intent; both are released.
        runUntil { enqueued(PushStatusWorker::class.java).takeIf { it.size == 2 } }!!.forEach(::runWork)
        // A dismissal is reported with the REACTED_ON status, and its details tell it apart from
        // an opening.
        val dismissal = runUntil { backend.push.reports["push-3"]?.firstOrNull { it["status"] == "REACTED_ON" } }
        assertEquals("NOTIFICATION_DISMISS_ACTION", dismissal?.get("details"))

        // One failure is queued for the picture's path, so the download work meets an error.
        backend.failures["GET /images/push-3b.png"] = 1
        messaging.onMessageReceived(RemoteMessage.Builder("app").setData(mapOf("id" to "push-3b", "title" to "New in",
            "big_picture_url" to backend.url + "images/push-3b.png")).build())
        // The notification shows before its picture is fetched; the download runs only once its
        // work is released.
        runUntil { manager.allNotifications.singleOrNull() }!!
        // single(): exactly one download work waits for a network.
        enqueued(NotificationDataDownloadWorker::class.java).single().let(::runWork)
        // Waits for the tray to empty: the notification is removed after the failed download.
        assertEquals(emptyList<Any>(), runUntil { manager.allNotifications.takeIf { it.isEmpty() } })
    }

    /** The work the app enqueued for [worker] that waits for its constraints (a network). */
    private fun enqueued(worker: Class<*>) = WorkManager.getInstance(app).getWorkInfosByTag(worker.name).get()
        .filter { it.state == WorkInfo.State.ENQUEUED }

    /** Lets [work] run, as once the device has a network. */
    private fun runWork(work: WorkInfo) = WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(work.id)
}
