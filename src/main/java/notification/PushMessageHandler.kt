package notification

import android.content.Context
import com.google.firebase.messaging.RemoteMessage

/**
 * One kind of push the app shows itself: [canHandle] says whether [message] is of this kind,
 * [handle] shows it.
 */
interface PushMessageHandler {
    fun canHandle(message: RemoteMessage): Boolean

    fun handle(context: Context, message: RemoteMessage)
}
