/*
 * Sets a big text style on the notification when the push message carries big text, and otherwise
 * returns the builder unchanged.
 */
package push.notification

import androidx.core.app.NotificationCompat
import push.message.PushMessage

internal class BigTextExtender(private val pushMessage: PushMessage) : NotificationCompat.Extender {

    override fun extend(builder: NotificationCompat.Builder): NotificationCompat.Builder {
        pushMessage
            .bigText()
            ?.let {
                builder.setStyle(
                        NotificationCompat.BigTextStyle()
                            .bigText(it)
                )
            }

        return builder
    }

}
