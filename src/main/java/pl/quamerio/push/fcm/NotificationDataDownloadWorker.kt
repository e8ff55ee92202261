/*
 * A background worker that dismisses a push notification that is still showing. It reads a
 * serialized message from the "push_message" input key, rebuilds a PushMessage from it, and scans
 * the active notifications. On a match it asks PushMessageProcessor to dismiss the notification.
 * The worker reports success in every case.
 */
package pl.quamerio.push.fcm

import push.message.PushMessage
import processing.PushMessageProcessor
import android.app.NotificationManager
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import util.parseStringMap

class NotificationDataDownloadWorker(
    private val context: Context,
    private val workerParams: WorkerParameters
) : Worker(context, workerParams) {

    private fun dismissMatchingNotification() {
        val msgData = workerParams.inputData.getString("push_message")
        // With no input message, nothing is scanned or dismissed.
        if (msgData != null) {
            val pushMessage = PushMessage(parseStringMap(msgData))
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            notificationManager?.activeNotifications?.forEach {
                // Matches by comparing the posted notification id with the hash code of the
                // message id, so only notifications posted under that id are found.
                if (it.id == pushMessage.id.hashCode()) {
                    PushMessageProcessor.dismissNotification(context, pushMessage)
                    // Stops after the first match, so dismiss is called at most once.
                    return
                }
            }
        }
    }

    override fun doWork(): Result {
        dismissMatchingNotification()
        // Success is returned even when nothing matched, so WorkManager does not retry.
        return Result.success()
    }


    companion object

}
