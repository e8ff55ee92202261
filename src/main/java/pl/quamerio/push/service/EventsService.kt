/*
 * All stored events are sent in parallel coroutines inside runBlocking on the service's worker
 * thread. Each event record is turned into a PushEvent carrying the FCM token, the app id and the
 * encoded client credentials, then sent through the shared EventSender. Each event is deleted from
 * the database only after its own successful send. Events whose send fails stay stored for a later
 * run.
 */
package pl.quamerio.push.service

import android.content.Context
import android.content.Intent
import app.AppComponents
import app.push.FcmTokenStore
import app.push3.PushConfig
import app.quamerio.SdkLogger
import config.SdkConfig
import androidx.core.app.JobIntentService
import engagement.PushEvent
import events.EventsDatabaseHelper
import remote.EventSender
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import util.encode

/**
 * Sends the events stored in the database and deletes each one that was delivered.
 */
class EventsService : JobIntentService() {

    companion object {
        fun start(context: Context) {
            // JobIntentService requires the same job id for all work of one service class; 3000 is
            // that id here.
            enqueueWork(context, EventsService::class.java, 3000, Intent(context, EventsService::class.java))
        }
    }

    /**
     * Holds every launched send so that onHandleWork can wait for all of them before returning.
     */
    private val jobs: MutableList<Job> = mutableListOf()

    override fun onHandleWork(intent: Intent) {
        runBlocking {
            val dbHelper = EventsDatabaseHelper(applicationContext)
            val httpClient: EventSender = AppComponents.getComponent().httpClient
            val fcmToken = FcmTokenStore.getFcmToken()
            val events = dbHelper.queryEvents()

            if (events.isNotEmpty()) {
                // Without an FCM token nothing is sent, and the stored events remain for a later
                // run.
                if (fcmToken != null) {
                    events.forEach { eventRecord ->
                        jobs.add(launch {
                            val sdkConfig = SdkConfig.getInstance()
                            // The device identifier joins the token and the app id with "|||", for
                            // example "tok|||app1".
                            val event = PushEvent("${fcmToken}|||${PushConfig.INSTANCE.quamerioAppId}",
                                    sdkConfig.clientId.encode(),
                                    sdkConfig.clientSecret.encode(),
                                    eventRecord.name,
                                    eventRecord.timestamp,
                                    eventRecord.userData)
                                    .apply {
                                        stringFields = eventRecord.stringParams
                                        booleanFields = eventRecord.booleanParams
                                        integerFields = eventRecord.integerParams
                                        dateFields = eventRecord.dateParams
                                    }
                            val result = httpClient.sendEvent(event)
                            // Deletion is by single id and happens per event, so partial success
                            // removes only the delivered records.
                            if (result.isSuccess) {
                                SdkLogger.logInfo("Event has been deleted from DB: ${eventRecord.id}")
                                dbHelper.deleteByIds(listOf(eventRecord.id))
                            }
                        })
                    }
                }
            } else {
                // With no stored events the service stops itself and nothing is sent.
                stopSelf()
            }

            // Waits for every send to finish, so onHandleWork returns only after all deliveries
            // and deletions are done.
            jobs.forEach {
                it.join()
            }
        }
    }
}
