/*
 * Fetches the latest push for the stored FCM token and shows it as an in-app alert when its id
 * differs from the last interacted one. handleInteractedPush runs on the main dispatcher and
 * awaits a fetch on the IO dispatcher. It then asks the listener to show pending alerts, whether
 * or not a new alert was shown.
 */
package push

import android.app.Activity
import app.AppComponents
import app.inapp.InAppAlertDisplayer
import app.inapp.InAppPushHandler
import app.quamerio.SdkLogger
import app.push.FcmTokenStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import remote.PushApi
import push.message.PushMessage
import push.prefs.PushPrefs
import util.parseStringMap
import kotlin.coroutines.CoroutineContext

class PushManager(
    var listener: InAppPushHandler? = InAppAlertDisplayer(),
    private val pushRepository: PushApi = AppComponents.getComponent().socket
) : CoroutineScope {

    /**
     * The getter builds a new SupervisorJob on every access, so each launch or async started here
     * gets its own parent job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + SupervisorJob()

    fun handleInteractedPush(activity: Activity): Job = launch {
        // A missing or empty token ends the call before any fetch, and pending alerts are not
        // shown.
        val fcmToken = FcmTokenStore.getFcmToken() ?: return@launch
        if (fcmToken.isEmpty()) return@launch
        val push = fetchInAppPushAsync(fcmToken).await()
        val lastStoredId = PushPrefs.getString("prefs-key-last-interacted-push")
        // A null id, or an id equal to the stored one, skips the alert.
        if (push?.id != null && push.id != lastStoredId) {
            listener?.showAlert(activity, push)
        }
        listener?.showPendingAlerts(activity)
    }

    private fun fetchInAppPushAsync(fcmToken: String): Deferred<PushMessage?> = async(Dispatchers.IO) {
        var push: PushMessage? = null

        // A failed call or a missing body yields null. A 404 status is logged, and any
        // unsuccessful response also returns null.
        val response = pushRepository.getLastPush(fcmToken).getOrNull() ?: return@async null
        if (response.isSuccessful()) {
            val messageBody = response.body ?: return@async null
            val messageMap = parseStringMap(messageBody)
            push = PushMessage(messageMap)
        } else {
            if (response.statusCode == 404) {
                SdkLogger.logError("There is no in-app pushes available")
            }
        }
        return@async push
    }
}
