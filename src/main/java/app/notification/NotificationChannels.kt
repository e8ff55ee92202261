package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.resources2.R

/**
 * The notification channel the app's own pushes are shown in.
 */
object NotificationChannels {
    const val NOTIFICATIONS_CHANNEL_ID = "notifications"

    /** Creates the channel (Android 8 and later); creating it again changes nothing. */
    fun createChannel(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val channel = NotificationChannel(
            NOTIFICATIONS_CHANNEL_ID,
            context.getString(R.string.push_channel_name),
            NotificationManager.IMPORTANCE_DEFAULT,
        )
        context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
    }
}
