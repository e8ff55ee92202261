/*
 * Stores an engagement event in the push SDK's events table before the app starts. The test then
 * checks that starting the app schedules the EventsService job. Running that work uploads the
 * event to the stub's events endpoint and deletes its row. storeEvent writes each typed parameter
 * column as a Java-serialized HashMap, leaving the maps empty for the types the event does not
 * use.
 */
package pl.quamerio.push.service

import android.app.Application
import android.app.job.JobScheduler
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import androidx.test.core.app.ApplicationProvider
import app.push3.PushConfig
import com.prirovan.app.runUntil
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import tracking.TrackingInitializer

/** From the start: an engagement event stored offline is uploaded to the events server once the app comes to the foreground, and leaves the store. */
@RunWith(RobolectricTestRunner::class)
class OfflineEventsTest {
    private val backend = startStubBackend()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun storedEventIsUploaded() {
        // Stored before the app starts, so the event is already waiting when the start schedules
        // its upload.
        storeEvent("product_viewed", hashMapOf("sku" to "AB-123"))
        startToDashboard()
        // Set after the start and before the work runs, so the upload reaches the stub back end.
        PushConfig.INSTANCE.eventsUrl = backend.url + "quamerio/events/v1/"
        // The job list goes into the failure message when no job targets EventsService.
        val jobs = (app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).allPendingJobs
        assertTrue(jobs.toString(), jobs.any { it.service.className == EventsService::class.java.name })

        // No upload happens before this; the check below waits for the stub to have received it.
        runScheduledWork(EventsService::class.java)

        // singleOrNull: exactly one event must arrive, not a duplicate.
        val sent = runUntil { backend.push.events.singleOrNull() }!!
        // Name and string fields are compared as one pair, so a failure shows both.
        assertEquals("product_viewed" to mapOf("sku" to "AB-123"), sent["eventName"] to sent["additionalStringFields"])
        assertEquals(emptyList<Any>(), TrackingInitializer.database!!.queryEvents())
    }

    /** An event as the push SDK keeps it in its database (Events.db) while it is not sent. */
    private fun storeEvent(name: String, strings: HashMap<String, String>) {
        // The use block closes, and so flushes, the ObjectOutputStream before toByteArray runs, so
        // the bytes hold the whole serialized map.
        fun blob(map: HashMap<String, *>) = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(map) } }.toByteArray()
        TrackingInitializer.database!!.writableDatabase.insert("events", null, ContentValues().apply {
            put("name", name)
            // Stored in seconds: 12_345 ms since the epoch becomes 12.
            put("timestamp", System.currentTimeMillis() / 1000)
            put("stringParameters", blob(strings))
            put("booleanParameters", blob(hashMapOf<String, Boolean>()))
            put("integerParameters", blob(hashMapOf<String, Int>()))
            put("dateParameters", blob(hashMapOf<String, Int>()))
        })
    }
}
