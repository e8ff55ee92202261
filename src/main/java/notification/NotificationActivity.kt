package notification

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import app.AppComponents
import engagement.DeliveryStatus
import pl.quamerio.push.service.PushStatusWorker
import push.action.Action
import push.message.PendingIntentFactory
import push.message.PushMessage
import push.prefs.PushPrefs
import util.parseStringMap

/**
 * Invisible pass-through for a tapped notification or button: reports the reaction, removes the
 * notification and hands the action to the action listener, then finishes.
 */
open class NotificationActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pushMessage = intent.getStringExtra(PendingIntentFactory.EXTRA_PUSH_MESSAGE)
            ?.let { runCatching { PushMessage(parseStringMap(it)) }.getOrNull() }
        val action = intent.getStringExtra(PendingIntentFactory.EXTRA_ACTION)
            ?.let { runCatching { Action.fromJson(it) }.getOrNull() }
        val notificationId = intent.getIntExtra(PendingIntentFactory.EXTRA_NOTIFICATION_ID, -1)
        if (notificationId != -1) {
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(notificationId)
        }
        pushMessage?.id?.let { pushId ->
            // PushManager shows no in-app message for the push last interacted with.
            PushPrefs.putString("prefs-key-last-interacted-push", pushId)
            PushStatusWorker.enqueue(
                this, pushId, DeliveryStatus.StatusKind.REACTED_ON, System.currentTimeMillis() / 1000, action?.actionId
            )
        }
        // The action listener (ActionHandler unless PushSdk.setActionHandler replaced it) carries
        // out the action; a push without one just opens the app.
        val component = AppComponents.getComponent()
        if (action != null) component.session.handle(this, action, pushMessage)
        else component.router.launchApp(this, pushMessage)
        finish()
    }
}
