/*
 * Receives Firebase messages and turns each one PushMessageProcessor can parse into a notification
 * via handlePushMessage, then a broadcast carrying its data as JSON; subclasses can override the
 * handling step, while the broadcast always follows.
 */
package pl.quamerio.push.fcm

import push.message.PushMessage
import processing.PushMessageProcessor
import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import pl.quamerio.push.service.RegisterDeviceService
import util.mapToJson

open class QuamerioFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        private const val ACTION_PUSH = "pl.quamerio.push.fcm.PUSH_ACTION"
        const val EXTRA_PUSH_MESSAGE = "pl.quamerio.push.fcm.EXTRA_PUSH_MESSAGE"
    }

    private fun broadcastPushMessage(pushMessage: PushMessage) {
        val broadcast = Intent().apply {
            action = ACTION_PUSH
            // Limits delivery to receivers inside this app's own package.
            setPackage(packageName)
            putExtra(EXTRA_PUSH_MESSAGE, mapToJson(pushMessage.data))
        }
        sendBroadcast(broadcast)
    }

    @Suppress("WeakerAccess")
    open fun handlePushMessage(pushMessage: PushMessage) {
        PushMessageProcessor.showNotification(applicationContext, pushMessage)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        val pushMsg = PushMessageProcessor.parseMessage(message)
        // A null parse result skips both handling and broadcasting.
        if (pushMsg != null) {
            handlePushMessage(pushMsg)
            broadcastPushMessage(pushMsg)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The new token is not passed on; registration gets only the application context.
        RegisterDeviceService.register(applicationContext)
    }

}
