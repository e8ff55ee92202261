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
}

/** Colours of a message's action buttons: label, and background when idle and while pressed. */
class ChatColors(
    val chatActionButtonLabelTextColor: Int,
    val chatActionButtonBackgroundIdleColor: Int,
    val chatActionButtonBackgroundPressedColor: Int,
)
