package colors

import android.content.Context
import androidx.core.content.ContextCompat
import com.prirovan.app.R

/** The chat views' colours, from the app's palette. */
class ColorsProvider(private val context: Context) {

    fun getChatColors() = ChatColors(
        chatActionButtonLabelTextColor = ContextCompat.getColor(context, R.color.black),
        chatActionButtonBackgroundIdleColor = ContextCompat.getColor(context, R.color.white),
        chatActionButtonBackgroundPressedColor = ContextCompat.getColor(context, R.color.grey),
    )

    /** Colours of the play button (idle, pressed, icon), the video thumbnail's backdrop and the message status rows. */
    val colors: ViewColors
        get() = ViewColors(
            defaultColor = ContextCompat.getColor(context, R.color.white),
            pressedColor = ContextCompat.getColor(context, R.color.grey),
            fillColor = ContextCompat.getColor(context, R.color.black),
            thumbnailBackgroundColor = ContextCompat.getColor(context, R.color.black),
            messageStatusDeliveredColor = ContextCompat.getColor(context, R.color.grey),
            messageStatusReadColor = ContextCompat.getColor(context, R.color.green),
            messageStatusErrorColor = ContextCompat.getColor(context, R.color.red),
        )
}

/** Colours of a message's action buttons: label, and background when idle and while pressed. */
class ChatColors(
    val chatActionButtonLabelTextColor: Int,
    val chatActionButtonBackgroundIdleColor: Int,
    val chatActionButtonBackgroundPressedColor: Int,
)

class ViewColors(
    val defaultColor: Int,
    val pressedColor: Int,
    val fillColor: Int,
    val thumbnailBackgroundColor: Int,
    val messageStatusDeliveredColor: Int,
    val messageStatusReadColor: Int,
    val messageStatusErrorColor: Int,
)
