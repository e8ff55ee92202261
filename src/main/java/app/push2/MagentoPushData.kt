/*
 * Holds the notification display fields required by NotificationData, plus an optional deeplink
 * string from the push.
 */
package app.push2

import app.notification.NotificationData

data class CoreMagentoPushData(
    override val smallIcon: Int,
    override val iconBackgroundColor: Int,
    override val title: String,
    override val description: String?,
    override val imageUrl: String?,
    val deeplink: String?,
) : NotificationData
