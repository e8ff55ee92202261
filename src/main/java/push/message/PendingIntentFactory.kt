package push.message

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import pl.quamerio.push.fcm.NotificationCancelReceiver
import pl.quamerio.push.fcm.NotificationOpenActivity
import pl.quamerio.push.fcm.NotificationOpenActivityApiLevel22OrLower
import pl.quamerio.push.service.PushStatusWorker
import push.action.Action
import push.action.ActionProcessor
import push.prefs.PushPrefs
import engagement.DeliveryStatus
import util.mapToJson

/**
 * Builds the PendingIntents of a push: a tap or a button opens the notification-open activity with
 * the push and its action; a dismissal goes to NotificationCancelReceiver, which hands it to
 * [handleCancel].
 */
class PendingIntentFactory(private val actionProcessor: ActionProcessor) {

    /**
     * Reports the dismissal of the push in the intent and removes its notification.
     * An intent without a push id is ignored.
     */
    fun handleCancel(context: Context, intent: Intent?) {
        val pushId = intent?.getStringExtra(EXTRA_PUSH_ID) ?: return
        PushPrefs.putString("prefs-key-last-interacted-push", pushId)
        val notificationId = intent.getIntExtra(EXTRA_NOTIFICATION_ID, -1)
        if (notificationId != -1) {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(notificationId)
        }
        PushStatusWorker.enqueue(
            context, pushId, DeliveryStatus.StatusKind.REACTED_ON, System.currentTimeMillis() / 1000,
            details = intent.getStringExtra(EXTRA_DETAILS)
        )
    }

    companion object {
        const val EXTRA_PUSH_MESSAGE = "pl.quamerio.push.fcm.extra-push-message"
        const val EXTRA_ACTION = "pl.quamerio.push.fcm.extra-action"
        const val EXTRA_PUSH_ID = "pl.quamerio.push.fcm.extra-push-id"
        const val EXTRA_NOTIFICATION_ID = "pl.quamerio.push.fcm.extra-notification-id"
        const val EXTRA_DETAILS = "pl.quamerio.push.fcm.extra-details"

        private val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

        /**
         * Opens the app through the notification-open activity, which runs the action.
         */
        fun actionIntent(context: Context, pushMessage: PushMessage, action: Action?, requestCode: Int): PendingIntent =
            create(context, pushMessage, action, -1, requestCode)

        /**
         * The same for a notification button; notificationId is removed from the tray when tapped.
         */
        fun create(
            context: Context,
            pushMessage: PushMessage,
            action: Action?,
            notificationId: Int,
            requestCode: Int
        ): PendingIntent {
            val activity = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                NotificationOpenActivityApiLevel22OrLower::class.java
            } else {
                NotificationOpenActivity::class.java
            }
            val intent = Intent(context, activity).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra(EXTRA_PUSH_MESSAGE, mapToJson(pushMessage.data))
                putExtra(EXTRA_PUSH_ID, pushMessage.id)
                putExtra(EXTRA_NOTIFICATION_ID, notificationId)
                action?.let { putExtra(EXTRA_ACTION, Action.toJson(it)) }
            }
            return PendingIntent.getActivity(context, requestCode, intent, flags)
        }

        /**
         * Reports the dismissal (details say how: swiped away, dialog closed…).
         */
        fun dismissIntent(context: Context, pushMessage: PushMessage, requestCode: Int, details: String?): PendingIntent {
            val intent = Intent(context, NotificationCancelReceiver::class.java).apply {
                putExtra(EXTRA_PUSH_ID, pushMessage.id)
                putExtra(EXTRA_DETAILS, details)
            }
            return PendingIntent.getBroadcast(context, requestCode, intent, flags)
        }
    }
}
