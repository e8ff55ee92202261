package app.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import dispatch.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shows a push as a notification in a channel: its icon, texts and, when it has one, its image
 * (loaded off the main thread); a tap starts the intent [intentProvider] builds for the push.
 */
object NotificationBuilder {

    fun <T : NotificationData> showNotification(
        data: T,
        context: Context,
        dispatcherProvider: DispatcherProvider,
        channelId: String,
        imageLoader: ZalroRiaViewModel,
        intentProvider: (T) -> Intent,
    ) {
        CoroutineScope(dispatcherProvider.getMainDispatcher()).launch {
            // A push whose image cannot be loaded is still shown, without the image.
            val image = data.imageUrl?.let { url ->
                runCatching { imageLoader.loadImage(context, Uri.parse(url)) }.getOrNull()
            }
            val notificationId = System.currentTimeMillis().toInt()
            val pendingIntent = PendingIntent.getActivity(
                context,
                notificationId,
                intentProvider(data),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
            val builder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(data.smallIcon)
                .setColor(ContextCompat.getColor(context, data.iconBackgroundColor))
                .setContentTitle(data.title)
                .setContentText(data.description)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
            if (image != null) {
                builder.setLargeIcon(image)
                    .setStyle(NotificationCompat.BigPictureStyle().bigPicture(image))
            } else {
                builder.setStyle(NotificationCompat.BigTextStyle().bigText(data.description))
            }
            NotificationManagerCompat.from(context).notify(notificationId, builder.build())
        }
    }
}
