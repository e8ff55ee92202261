/*
 * Applies the color resource named quamerio_notification_color as the notification accent color,
 * if the app defines one.
 */
package push.notification

import android.content.Context
import androidx.core.app.NotificationCompat
import util.getColorResId

internal class ColorExtender(private val context: Context) : NotificationCompat.Extender {

    private val colorKey = "quamerio_notification_color"

    override fun extend(builder: NotificationCompat.Builder): NotificationCompat.Builder {
        // No color is set when the resource lookup returns null.
        context.getColorResId(colorKey)?.let { builder.setColor(it) }
        return builder
    }
}
