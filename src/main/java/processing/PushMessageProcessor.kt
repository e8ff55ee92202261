/*
 * Posts the tray notification for a provider push and later cancels it by the same id.
 * showNotification makes sure the channel exists, then styles the builder with the extenders. It
 * attaches tap and dismiss PendingIntents from PendingIntentFactory, posts the notification and
 * queues a RECEIVED status report. dismissNotification computes the id again from the push id, so
 * the two methods must keep hashing the same way. parseMessage passes on only FCM messages whose
 * data holds the id key.
 */
package processing

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import app.quamerio.DefaultNotificationIcon
import com.google.firebase.messaging.RemoteMessage
import engagement.DeliveryStatus
import pl.quamerio.push.service.PushStatusWorker
import push.message.PendingIntentFactory
import push.message.PushMessage
import push.notification.ActionButtonsExtender
import push.notification.BigPictureExtender
import push.notification.BigTextExtender
import push.notification.ColorExtender
import push.notification.SoundExtender
import java.security.SecureRandom

/**
 * Turns an FCM message of the push provider into a notification, and removes it again. The
 * notification id is the hash of the push id.
 */
object PushMessageProcessor {
    /**
     * Serves as both the channel id and the channel name users see in system settings.
     */
    private const val CHANNEL_ID = "quamerio_push"

    /**
     * Null for a message that is not one of the provider's pushes (no id in its data).
     */
    fun parseMessage(message: RemoteMessage): PushMessage? =
        message.data.takeIf { it.containsKey(PushMessage.KEY_ID) }?.let { PushMessage(it) }

    fun showNotification(context: Context, pushMessage: PushMessage) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O on, and the lookup skips creating one that is already
        // registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        // Kotlin's hashCode on a null id gives 0, so pushes without an id all share notification
        // id 0 and replace one another in the tray.
        val notificationId = pushMessage.id.hashCode()
        // A new random request code per PendingIntent keeps it distinct, so FLAG_UPDATE_CURRENT
        // does not overwrite the extras of another push's intents.
        val random = SecureRandom()
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(DefaultNotificationIcon.defaultIcon)
            .setContentTitle(pushMessage.title)
            .setContentText(pushMessage.message)
            .setAutoCancel(true)
            .setContentIntent(
                PendingIntentFactory.create(context, pushMessage, pushMessage.action, notificationId, random.nextInt())
            )
            .setDeleteIntent(
                PendingIntentFactory.dismissIntent(context, pushMessage, random.nextInt(), "NOTIFICATION_DISMISS_ACTION")
            )
            .extend(BigTextExtender(pushMessage))
            .extend(BigPictureExtender(context, pushMessage, false))
            .extend(ActionButtonsExtender(context, notificationId, pushMessage))
            .extend(ColorExtender(context))
            .extend(SoundExtender(context, pushMessage))
        manager.notify(notificationId, builder.build())
        // Only pushes with an id are reported, with the time in whole seconds: 12345678 ms gives
        // 12345.
        pushMessage.id?.let {
            PushStatusWorker.enqueue(context, it, DeliveryStatus.StatusKind.RECEIVED, System.currentTimeMillis() / 1000)
        }
    }

    /**
     * Same hash as in showNotification, so a push id cancels exactly the notification posted for
     * it.
     */
    fun dismissNotification(context: Context, pushMessage: PushMessage) {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .cancel(pushMessage.id.hashCode())
    }
}
