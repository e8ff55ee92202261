/*
 * Shows push messages as AlertDialogs over a live, foreground activity and turns each button press
 * or cancel into a PendingIntent send, either for an action or for a dismiss. Every shown dialog
 * is kept in the alerts list, paired with its message as a PushAlert. showPendingAlerts later
 * dismisses the expired ones and drops dismissed ones from the list.
 */
package app.inapp

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import app.inapp.alert.PushAlert
import push.action.Action
import push.message.PendingIntentFactory
import push.message.PushMessage
import util.isAppInForeground
import java.security.SecureRandom

/**
 * Display alert window.
 */
open class InAppAlertDisplayer : InAppPushHandler {

    /**
     * Entries leave this list only in showPendingAlerts, once isDismissed reports true.
     */
    private val alerts = ArrayList<PushAlert>()

    private fun sendPushAction(
        context: Context,
        pushMessage: PushMessage,
        action: Action
    ) {
        // A fresh SecureRandom request code is drawn on each call, so every action send gets its
        // own request code rather than a shared one.
        val intent = PendingIntentFactory.actionIntent(context, pushMessage, action, requestCode = SecureRandom().nextInt())
        intent.send()
    }

    private fun sendDismissAction(context: Context, pushMessage: PushMessage) {
        val intent =
            PendingIntentFactory.dismissIntent(context, pushMessage, SecureRandom().nextInt(), "DIALOG_DISMISS_ACTION")
        intent.send()
    }

    private fun showAlertDialog(activity: Activity, pushMessage: PushMessage) {
        val builder = AlertDialog.Builder(activity)
            .setTitle(pushMessage.title)
            .setMessage(pushMessage.message)
            .setOnCancelListener { sendDismissAction(activity, pushMessage) }

        val actionButtons = pushMessage.getActionButtons()?.actionButtons

        // Without explicit buttons, a message-level action gives OK (send the action) and Cancel
        // (dismiss). With no action at all, a single OK just sends the dismiss.
        if (actionButtons.isNullOrEmpty()) {
            pushMessage.action?.let {
                builder.setPositiveButton(android.R.string.ok) { _, _ -> sendPushAction(builder.context, pushMessage, it) }
                builder.setNegativeButton(android.R.string.cancel) { _, _ ->
                    sendDismissAction(
                        builder.context,
                        pushMessage
                    )
                }
            } ?: builder.setPositiveButton(android.R.string.ok) { _, _ ->
                sendDismissAction(builder.context, pushMessage)
            }
        }

        // The first action button takes the negative slot and the second the positive slot; any
        // further buttons are not shown. A button whose action is null closes the dialog without
        // sending anything.
        actionButtons?.getOrNull(0)?.let { actionButton ->
            builder.setNegativeButton(actionButton.text) { _, _ ->
                actionButton.action?.let {
                    sendPushAction(activity, pushMessage, it)
                }
            }
        }

        actionButtons?.getOrNull(1)?.let { actionButton ->
            builder.setPositiveButton(actionButton.text) { _, _ ->
                actionButton.action?.let {
                    sendPushAction(activity, pushMessage, it)
                }
            }
        }

        val dialog = builder.show()

        alerts.add(
            PushAlert(
                pushMessage,
                dialog
            )
        )
    }

    //region InAppPushHandler

    override fun showAlert(activity: Activity, pushMessage: PushMessage) {
        // When the activity is gone or the app is in the background, the message is neither shown
        // nor stored.
        if (!activity.isDestroyed && !activity.isFinishing && activity.isAppInForeground()) {
            showAlertDialog(
                activity,
                pushMessage
            )
        }
    }

    override fun showPendingAlerts(activity: Activity) {
        if (!activity.isDestroyed && !activity.isFinishing && activity.isAppInForeground()) {
            val alerts = alerts
            for (pushAlert in this.alerts) {
                // Expiry is checked against the current wall-clock time; only expired alerts are
                // dismissed here, and the rest stay open.
                if (pushAlert.isExpired(System.currentTimeMillis())) {
                    pushAlert.dismiss()
                }
            }
            alerts.removeAll { it.isDismissed() }
        }
    }

    //endregion
}
