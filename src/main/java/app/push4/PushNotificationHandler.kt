/*
 * Turns messages whose source field is firebase into system notifications on the app's
 * notifications channel. canHandle filters on that data field. handle converts the message to push
 * data using fixed icon resources and passes it to NotificationBuilder, which calls back into
 * buildLaunchIntent for the tap target.
 */
package app.push4

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.image2.ImageLoader
import app.notification.NotificationBuilder
import app.notification.NotificationChannels
import notification.PushMessageHandler
import app.push2.CoreMagentoPushData as MagentoPushData
import app.push2.toPushData
import app.resources2.ColorConstants
import app.resources2.R
import com.google.firebase.messaging.RemoteMessage
import com.prirovan.app.presentation.main.LauncherActivity
import dispatch.DispatcherProvider

class PushNotificationHandler(
    private val dispatcherProvider: DispatcherProvider,
    private val notificationImageLoader: ImageLoader,
) : PushMessageHandler {

    override fun canHandle(message: RemoteMessage): Boolean {
        // A missing source key yields null, so such messages are declined.
        return message.data["source"] == "firebase"
    }

    override fun handle(context: Context, message: RemoteMessage) {
        // The small icon and its colour always come from the fixed resources.
        val pushData = message.toPushData(R.drawable.notification_small_icon, ColorConstants.pushIconColor)

        NotificationBuilder.showNotification(
            data = pushData,
            context = context,
            dispatcherProvider = dispatcherProvider,
            channelId = NotificationChannels.NOTIFICATIONS_CHANNEL_ID,
            imageLoader = notificationImageLoader,
            intentProvider = { buildLaunchIntent(context, it) },
        )
    }

    private fun buildLaunchIntent(context: Context, pushData: MagentoPushData): Intent {
        val deeplink = pushData.deeplink
        // A deeplink opens LauncherActivity as a VIEW intent carrying the parsed URI.
        return if (deeplink != null) {
            Intent(context, LauncherActivity::class.java).apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse(deeplink)
                // NEW_TASK is required when an activity is started from a non-Activity context.
                // Assigning flags replaces any other flags.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        } else {
            // Without a deeplink LauncherActivity is opened with no data.
            Intent(context, LauncherActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
    }
}
