package colors

import android.content.Context
import androidx.core.content.ContextCompat
import com.prirovan.app.R
import style.BackgroundColorType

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
            notificationErrorColor = ContextCompat.getColor(context, R.color.red),
            notificationSuccessColor = ContextCompat.getColor(context, R.color.green),
            notificationErrorBackgroundColor = ContextCompat.getColor(context, R.color.notification_error_background),
            notificationSuccessBackgroundColor = ContextCompat.getColor(context, R.color.notification_success_background),
        )

    /** Colours of the chat input: its bar, text field, hint, and the send and attachment buttons. */
    val chatInputColors: ChatInputColors
        get() = ChatInputColors(
            backgroundColor = ContextCompat.getColor(context, R.color.white),
            inputBackgroundColor = ContextCompat.getColor(context, R.color.rounded_frame_background),
            textColor = ContextCompat.getColor(context, R.color.black),
            hintTextColor = ContextCompat.getColor(context, R.color.grey),
            sendTextButtonFillColor = BackgroundColorType.FillColor(ContextCompat.getColor(context, R.color.black)),
            pickAttachmentButtonColor = ContextCompat.getColor(context, R.color.black),
        )

    /** Colours of the chat's cells: image backdrops and loading tints (for an unspecified author apart), author name and time. */
    val buttonColors: ButtonColors
        get() = ButtonColors(
            background = ContextCompat.getColor(context, R.color.rounded_frame_background),
            unspecifiedBackground = ContextCompat.getColor(context, R.color.white),
            loadingTint = ContextCompat.getColor(context, R.color.loading_view),
            unspecifiedLoadingTint = ContextCompat.getColor(context, R.color.grey),
            nameText = ContextCompat.getColor(context, R.color.black),
            timeText = ContextCompat.getColor(context, R.color.grey),
        )

    /** Tint of the chat's loading row. */
    val loadingIndicatorColor: Int
        get() = ContextCompat.getColor(context, R.color.loading_view)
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
    val notificationErrorColor: Int,
    val notificationSuccessColor: Int,
    val notificationErrorBackgroundColor: Int,
    val notificationSuccessBackgroundColor: Int,
)

class ChatInputColors(
    val backgroundColor: Int,
    val inputBackgroundColor: Int,
    val textColor: Int,
    val hintTextColor: Int,
    val sendTextButtonFillColor: BackgroundColorType,
    val pickAttachmentButtonColor: Int,
)

class ButtonColors(
    val background: Int,
    val unspecifiedBackground: Int,
    val loadingTint: Int,
    val unspecifiedLoadingTint: Int,
    val nameText: Int,
    val timeText: Int,
)
