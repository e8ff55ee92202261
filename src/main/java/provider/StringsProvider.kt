package provider

import android.content.Context
import com.prirovan.app.R

/** The chat views' texts, from the app's strings. */
class StringsProvider(private val context: Context) {

    val strings: ChatStrings
        get() = ChatStrings(
            messageStatusDelivered = context.getString(R.string.message_status_delivered),
            messageStatusRead = context.getString(R.string.message_status_read),
            messageStatusError = context.getString(R.string.message_status_error),
            messageStatusRetry = context.getString(R.string.message_status_retry),
        )
}

/** Texts of a message's delivery status rows and its retry button. */
class ChatStrings(
    val messageStatusDelivered: String,
    val messageStatusRead: String,
    val messageStatusError: String,
    val messageStatusRetry: String,
)
