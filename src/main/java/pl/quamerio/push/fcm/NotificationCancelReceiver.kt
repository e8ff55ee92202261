/*
 * A broadcast receiver that passes every intent it receives, together with its context, to
 * handleCancel on the storage component taken from AppComponents.
 */
package pl.quamerio.push.fcm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.AppComponents

class NotificationCancelReceiver : BroadcastReceiver() {
    private val cancelHandler = AppComponents.getComponent().storage
    override fun onReceive(context: Context, intent: Intent?) {
        cancelHandler.handleCancel(context, intent)
    }
}
