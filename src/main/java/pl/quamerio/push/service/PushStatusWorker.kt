/*
 * Reports a push delivery status to the server once the network is available. enqueue packs the
 * push id, status, timestamp, details and action id into WorkManager input data under the keys in
 * Constants. It schedules a one-time request that waits for a connected network. doWork reads
 * those values back, fetches the FCM token, builds a DeliveryStatus and sends it through
 * ComponentRegistry.socket.
 */
package pl.quamerio.push.service

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.ComponentRegistry
import app.push3.FcmTokenFetcher
import engagement.Device
import engagement.DeliveryStatus
import kotlinx.coroutines.runBlocking
import push.action.ActionId

class PushStatusWorker(
    private val context: Context,
    private val workerParams: WorkerParameters
) : Worker(context, workerParams) {

    override fun doWork(): Result {
        val data = workerParams.inputData
        val pushId = data.getString(Constants.EXTRA_PUSH_ID)
        // The fallback is the current time in whole seconds, for example 5_500 ms becomes 5.
        val occurredAt = data.getLong(Constants.EXTRA_OCCURRED_AT, System.currentTimeMillis().div(1000))
        // valueOf throws on an unknown name; enqueue stores status.name, so values written by
        // enqueue round-trip.
        val status = data.getString(Constants.EXTRA_STATUS)?.let { DeliveryStatus.StatusKind.valueOf(it) }
        val details = data.getString(Constants.EXTRA_DETAILS)
        val actionId = data.getString(Constants.EXTRA_ACTION_ID)
        runBlocking {
            // Without a token, this leaves only the runBlocking block: nothing is reported, yet
            // doWork still returns success, so there is no retry.
            val token = FcmTokenFetcher.fetchToken() ?: return@runBlocking
            val statusEvent = DeliveryStatus(pushId
                ?: "", status ?: DeliveryStatus.StatusKind.RECEIVED, Device.DeviceType.ANDROID, token, occurredAt, actionId, details)
            ComponentRegistry.socket.reportPush(statusEvent)
        }
        return Result.success()
    }

    companion object {
        /**
         * The fallback in doWork is in seconds, so occurredAt values mix with it consistently only
         * when they are also in seconds.
         */
        fun enqueue(context: Context, pushId: String, status: DeliveryStatus.StatusKind, occurredAt: Long, actionId: ActionId? = null, details: String? = null) {
            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

            val data = Data.Builder().apply {
                // Values are String, Long or null, all of which Data.Builder.put accepts; null
                // keys read back as null in doWork.
                arrayOf(
                        Constants.EXTRA_PUSH_ID to pushId,
                        Constants.EXTRA_STATUS to status.name,
                        Constants.EXTRA_OCCURRED_AT to occurredAt,
                        Constants.EXTRA_DETAILS to details,
                        Constants.EXTRA_ACTION_ID to actionId?.value
                ).forEach {
                    put(it.first, it.second)
                }
            }.build()
            val workRequest = OneTimeWorkRequestBuilder<PushStatusWorker>()
                .setConstraints(constraints)
                .setInputData(data).build()
            // No unique work name is used, so each call queues a separate report.
            WorkManager.getInstance(context).enqueue(workRequest)
        }
    }

    /**
     * Keys shared by enqueue and doWork; renaming one leaves already queued work unreadable under
     * the new key.
     */
    object Constants {
        const val EXTRA_PUSH_ID = "quamerio-extra-push-id"
        const val EXTRA_STATUS = "quamerio-extra-status"
        const val EXTRA_DETAILS = "quamerio-extra-details"
        const val EXTRA_ACTION_ID = "quamerio-extra-action-id"
        const val EXTRA_OCCURRED_AT = "quamerio-extra-occurred-at"
    }

}
