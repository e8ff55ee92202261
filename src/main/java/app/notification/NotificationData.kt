package app.notification

/**
 * What a push handler needs to show a notification: icon, its background colour, texts and an
 * optional image.
 */
interface NotificationData {
    val smallIcon: Int
    val iconBackgroundColor: Int
    val title: String
    val description: String?
    val imageUrl: String?
}
