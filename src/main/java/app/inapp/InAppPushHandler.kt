package app.inapp

import android.app.Activity
import push.message.PushMessage

/**
 * Shows the in-app push that PushManager fetched when the app came to the foreground.
 */
interface InAppPushHandler {
    fun showAlert(activity: Activity, pushMessage: PushMessage)

    fun showPendingAlerts(activity: Activity)
}
