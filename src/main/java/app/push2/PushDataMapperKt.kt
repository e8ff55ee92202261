/*
 * Maps a Firebase message to push data using caller-supplied icon values; a missing title becomes
 * an empty string, and the deeplink is read from the data payload.
 */
package app.push2

import com.google.firebase.messaging.RemoteMessage

fun RemoteMessage.toPushData(smallIcon: Int, iconBackgroundColor: Int) =
    CoreMagentoPushData(
        smallIcon = smallIcon,
        iconBackgroundColor = iconBackgroundColor,
        title = notification?.title ?: "",
        description = notification?.body,
        imageUrl = notification?.imageUrl?.toString(),
        deeplink = data["deeplink"],
    )
