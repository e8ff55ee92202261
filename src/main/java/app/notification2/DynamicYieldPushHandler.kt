/*
 * Turns push messages that carry a "tracking" entry into system notifications. canHandle checks
 * only for that key. handle parses the "notificationData" JSON into PushData, records an
 * impression with the tracker, and then passes the data to NotificationBuilder with a callback
 * that builds the tap intent. A message that fails parsing is dropped with no notification and no
 * impression.
 */
package app.notification2

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.fendavik.DyTracker
import app.image2.ImageLoader
import app.notification.NotificationChannels
import app.notification.NotificationBuilder
import notification.PushMessageHandler
import app.resources2.R
import com.google.firebase.messaging.RemoteMessage
import com.prirovan.app.notification.dynamicyield.DynamicYieldPush
import com.prirovan.app.presentation.main.MainActivity
import com.squareup.moshi.Moshi
import dispatch.DispatcherProvider

class DynamicYieldPushHandler(
    private val dispatcherProvider: DispatcherProvider,
    private val moshi: Moshi,
    private val dyEventTracker: DyTracker,
    private val notificationImageLoader: ImageLoader,
) : PushMessageHandler {
    override fun canHandle(message: RemoteMessage): Boolean {
        return message.data["tracking"] != null
    }

    override fun handle(context: Context, message: RemoteMessage) {
        val pushData = parsePushData(message, moshi)

        // A null here means the notificationData entry was missing, Moshi decoded the JSON to
        // null, or there was no tracking value; in each case the message is ignored.
        if (pushData != null) {
            dyEventTracker.trackImpression(pushData.tracking)

            NotificationBuilder.showNotification(
                data = pushData,
                context = context,
                dispatcherProvider = dispatcherProvider,
                channelId = NotificationChannels.NOTIFICATIONS_CHANNEL_ID,
                imageLoader = notificationImageLoader
            ) { data ->
                buildIntent(context, data)
            }
        }
    }

    private companion object {
        /**
         * A tap opens MainActivity; the deeplink, when present, becomes the intent's data URI, and
         * the tracking string is always added as the "tracking" extra.
         */
        fun buildIntent(context: Context, pushData: PushData): Intent {
            return Intent(context, MainActivity::class.java)
                .apply {
                    pushData.deeplink?.let {
                        data = Uri.parse(it)
                    }
                    putExtra("tracking", pushData.tracking)
                }
        }
    }

    private fun parsePushData(
        message: RemoteMessage,
        moshi: Moshi
    ): PushData? {
        val notificationData =
            message.data["notificationData"]
                ?: return null

        val payload = moshi.adapter(DynamicYieldPush::class.java)
            .fromJson(notificationData)
            ?: return null

        // The icon and colour are fixed resources; only the text, image, deeplink and tracking
        // come from the message.
        val smallIcon = R.drawable.notification_small_icon
        val iconBackgroundColor = R.color.notification_icon_background
        val title = payload.message.notification.title
        val description = payload.message.notification.body
        val imageUrl = payload.message.notification.image
        val deeplink = payload.message.notification.deeplink
        // tracking is read from the raw message data, not from the JSON payload.
        val tracking = message.data["tracking"] ?: return null

        return PushData(
            smallIcon,
            iconBackgroundColor,
            title,
            description,
            imageUrl,
            deeplink,
            tracking
        )
    }
}
