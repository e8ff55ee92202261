/*
 * Chooses the notification sound from the push message, falling back to the system default
 * notification sound.
 */
package push.notification

import android.content.Context
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import push.message.PushMessage
import util.getRawResourceUri

internal class SoundExtender(private val context: Context, private val pushMessage: PushMessage) : NotificationCompat.Extender {

    override fun extend(builder: NotificationCompat.Builder): NotificationCompat.Builder {
        // Three cases apply. With no sound name, the last branch sets the default. A name that
        // does not resolve to a raw resource also gets the default. A resolving name gets its raw
        // resource URI.
        pushMessage
            .soundName()
            ?.let {
                context.getRawResourceUri(it) ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            }
            ?.let { builder.setSound(it) }
            ?: builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

        return builder
    }

}
