/*
 * Notification content for a push, adding a deeplink and a tracking value to the NotificationData
 * fields.
 */
package app.notification2

import app.notification.NotificationData

data class PushData(
    override val smallIcon: Int,
    override val iconBackgroundColor: Int,
    override val title: String,
    override val description: String?,
    override val imageUrl: String?,
    val deeplink: String?,
    val tracking: String
) : NotificationData {
    /**
     * Written out by hand, it labels the output DynamicYieldPushData and lists all seven fields in
     * declaration order.
     */
    override fun toString(): String =
        "DynamicYieldPushData(smallIcon=" + smallIcon + ", iconBackgroundColor=" + iconBackgroundColor +
            ", title=" + title + ", description=" + description + ", imageUrl=" + imageUrl +
            ", deeplink=" + deeplink + ", tracking=" + tracking + ")"
}
