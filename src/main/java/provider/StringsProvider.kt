/*
 * Reads the chat's texts for message status, retry, notifications and the input hint from the
 * app's string resources through the given Context, and bundles them into ChatStrings and
 * ChatInputStrings. Both properties are computed getters, so every read builds a new object from
 * the context's current resources and nothing is cached.
 */
package provider

import android.content.Context
import com.prirovan.app.R

/** The chat views' texts, from the app's strings. */
class StringsProvider(private val context: Context) {

    /**
     * Each access makes eleven getString calls and returns a new ChatStrings, so a caller that
     * reads it often should keep the result.
     */
    val strings: ChatStrings
        get() = ChatStrings(
            messageStatusDelivered = context.getString(R.string.message_status_delivered),
            messageStatusRead = context.getString(R.string.message_status_read),
            messageStatusError = context.getString(R.string.message_status_error),
            messageStatusRetry = context.getString(R.string.message_status_retry),
            notificationFailed = context.getString(R.string.notification_failed),
            notificationSucceeded = context.getString(R.string.notification_succeeded),
            notificationRejected = context.getString(R.string.notification_rejected),
            notificationExpired = context.getString(R.string.notification_expired),
            notificationBlocked = context.getString(R.string.notification_blocked),
            notificationDeclined = context.getString(R.string.notification_declined),
            notificationUnknown = context.getString(R.string.notification_unknown),
        )

    /**
     * Also rebuilt on every access, from the single chat_input_hint string.
     */
    val chatInputStrings: ChatInputStrings
        get() = ChatInputStrings(inputHint = context.getString(R.string.chat_input_hint))
}

/** Texts of a message's delivery status rows and its retry button, and of the notification bar. */
class ChatStrings(
    val messageStatusDelivered: String,
    val messageStatusRead: String,
    val messageStatusError: String,
    val messageStatusRetry: String,
    val notificationFailed: String,
    val notificationSucceeded: String,
    val notificationRejected: String,
    val notificationExpired: String,
    val notificationBlocked: String,
    val notificationDeclined: String,
    val notificationUnknown: String,
)

/** The chat input's hint. */
class ChatInputStrings(val inputHint: String)
