/*
 * Downloads the push message's big picture and large icon, then applies them and an optional small
 * icon to the notification. Both downloads block the calling thread on the default dispatcher. If
 * the big picture download throws, a network-constrained background job is enqueued with the
 * message serialized as input, unless deferDownload is set. A failed large icon is dropped with no
 * retry.
 */
package push.notification

import android.content.Context
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import image.ImageDownloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import pl.quamerio.push.fcm.NotificationDataDownloadWorker
import push.message.PushMessage
import util.getDrawableResId
import util.mapToJson

internal class BigPictureExtender(
    private val context: Context,
    private val pushMessage: PushMessage,
    private val deferDownload: Boolean
) : NotificationCompat.Extender {

    /**
     * Takes an already downloaded bitmap. A null largeIcon leaves the expanded view's large icon
     * untouched.
     */
    private fun buildBigPictureStyle(bigPicture: Bitmap, largeIcon: Bitmap?): NotificationCompat.BigPictureStyle {
        val style = NotificationCompat.BigPictureStyle()
            .bigPicture(bigPicture)

        if (largeIcon != null) {
            // Hide the large icon in the expanded view when it is the same image as the big picture.
            val isSameBitmap = runCatching { bigPicture.sameAs(largeIcon) }.getOrDefault(false)
            if (isSameBitmap) {
                style.bigLargeIcon(null as Bitmap?)
            }
        }

        return style
    }

    // Retries the download in the background once a network connection is available.
    private fun enqueueDownloadWork() {
        // When deferDownload is true, no work is enqueued, so a failed download only leaves the
        // notification without a picture.
        if (deferDownload) return

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // The worker receives the whole message as JSON under "push_message", not just the image
        // URL.
        val data = Data.Builder()
            .put("push_message", mapToJson(pushMessage.toMap()))
            .build()

        val downloadWork = OneTimeWorkRequest.Builder(NotificationDataDownloadWorker::class.java)
            .setConstraints(constraints)
            .setInputData(data)
            .build()

        WorkManager.getInstance(context)
            .enqueue(downloadWork)
    }

    override fun extend(builder: NotificationCompat.Builder): NotificationCompat.Builder {
        // A missing URL yields null without calling onFailure, so only a thrown download error
        // triggers the background retry.
        val bigPicture = runCatching {
            pushMessage
                .bigPictureUrl()
                ?.let { runBlocking { withContext(Dispatchers.Default) { ImageDownloader.download(it) } } }
        }.onFailure {
            enqueueDownloadWork()
        }.getOrNull()

        val largeIcon = runCatching {
            pushMessage
                .largeIconUrl()
                ?.let { runBlocking { withContext(Dispatchers.Default) { ImageDownloader.download(it) } } }
        }.getOrNull()

        // The big picture style is set only when the picture arrived. The large icon is applied
        // independently, even if the big picture failed.
        bigPicture?.let { builder.setStyle(buildBigPictureStyle(it, largeIcon)) }
        largeIcon?.let { builder.setLargeIcon(it) }

        // The small icon changes only when the message names one and that name resolves to a
        // drawable resource.
        pushMessage
            .smallIconName()
            ?.let { context.getDrawableResId(it) }
            ?.let { builder.setSmallIcon(it) }

        return builder
    }

}
