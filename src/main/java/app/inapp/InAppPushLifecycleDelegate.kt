/*
 * Reacts to a foreground transition by registering the device, starting the events service to
 * flush events, and, when the context is an unfinished Activity, letting the PushManager handle an
 * interacted push. Going to the background only logs.
 */
package app.inapp

import android.app.Activity
import android.content.Context
import app.quamerio.SdkLogger
import push.PushManager
import pl.quamerio.push.service.EventsService
import pl.quamerio.push.service.RegisterDeviceService

class InAppPushLifecycleDelegate(
    private val inAppPushManager: PushManager
) : AppLifecycleDelegate {

    private fun flushEvents(
        context: Context
    ) = EventsService.start(context)

    private fun showInAppMessage(context: Context) {
        if (context is Activity && !context.isFinishing) {
            inAppPushManager.handleInteractedPush(context)
        }
    }

    private fun registerDevice(context: Context) =
        RegisterDeviceService.register(context)

    override fun onAppBackground() {
        SdkLogger.logInfo("App is in background")
    }

    override fun onAppForeground(context: Context?) {
        SdkLogger.logInfo("App is in foreground")
        // A null context skips all three steps, leaving only the log line.
        if (context != null) {
            registerDevice(context)
            flushEvents(context)
            showInAppMessage(context)
        }
    }
}
