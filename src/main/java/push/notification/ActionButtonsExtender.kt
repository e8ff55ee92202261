/*
 * Adds one notification action for each button in the push message, but only when the message has
 * an action_buttons key. Buttons with blank text or no action are skipped, and no action is added
 * for them.
 */
package push.notification

import android.content.Context
import androidx.core.app.NotificationCompat
import app.quamerio.DefaultNotificationIcon
import push.message.PendingIntentFactory
import push.message.PushMessage
import util.getDrawableResId
import java.security.SecureRandom

internal class ActionButtonsExtender(
    private val context: Context,
    private val notificationId: Int,
    private val pushMessage: PushMessage
) : NotificationCompat.Extender {

    override fun extend(builder: NotificationCompat.Builder): NotificationCompat.Builder {
        if (pushMessage.hasKey("action_buttons")) {
            pushMessage.actionButtons()
                ?.let { it.actionButtons }
                ?.filter { !it.text.isNullOrBlank() }
                ?.map { btn ->
                        btn.action?.let {
                            // Each button draws its own random int, which goes to the
                            // pending-intent factory next to the shared notification id.
                            val random = SecureRandom()
                            // Falls back to the default icon when the button names no icon or the
                            // name does not resolve to a drawable.
                            builder.addAction(
                                btn.icon?.let { name -> context.getDrawableResId(name) } ?: DefaultNotificationIcon.defaultIcon,
                                btn.localizedText(context),
                                PendingIntentFactory.create(context, pushMessage,
                                            it, notificationId, random.nextInt()))
                        }
                }
        }
        return builder
    }
}
