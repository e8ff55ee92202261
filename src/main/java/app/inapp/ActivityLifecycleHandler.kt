/*
 * Reports app foreground and background transitions to an AppLifecycleDelegate, and routes a
 * notification action carried in a newly created activity's launch Intent. Foreground is reported
 * once per visible period, guarded by foregroundNotified, which onTrimMemory clears when the whole
 * UI is hidden. Only WEBVIEW actions are passed to the ActionProcessor. The two notification-open
 * activity classes are skipped throughout.
 */
package app.inapp

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import app.AppComponents
import pl.quamerio.push.fcm.NotificationOpenActivity
import pl.quamerio.push.fcm.NotificationOpenActivityApiLevel22OrLower
import push.action.Action
import push.action.ActionProcessor
import push.action.ActionType

/**
 * Observe app/activity lifecycle events.
 */
class ActivityLifecycleHandler(
    private val lifecycleDelegate: AppLifecycleDelegate = AppComponents.getComponent().logger,
    private val actionProcessor: ActionProcessor = AppComponents.getComponent().router
) : Application.ActivityLifecycleCallbacks,
    ComponentCallbacks2 {

    /**
     * True between the first qualifying onActivityResumed and the next TRIM_MEMORY_UI_HIDDEN, so
     * resuming activity A and then B reports foreground only once.
     */
    private var foregroundNotified = false

    private fun handleNotificationAction(
        activity: Activity,
        intent: Intent?
    ) {
        if (activity is NotificationOpenActivity || activity is NotificationOpenActivityApiLevel22OrLower) {
            return
        }

        if (intent == null || !intent.hasExtra("pl.quamerio.push.fcm.extra-action")) {
            return
        }

        // Malformed JSON is swallowed by runCatching and yields null, which the when below ignores
        // like any non-WEBVIEW type.
        val action = intent.getStringExtra("pl.quamerio.push.fcm.extra-action")?.let { runCatching { Action.fromJson(it) }.getOrNull() }

        // Removed before dispatch, so a later look at the same Intent object finds no extra and
        // the action is not routed twice.
        intent.removeExtra("pl.quamerio.push.fcm.extra-action")

        when (action?.type) {
            ActionType.WEBVIEW -> actionProcessor.openWebView(activity, action)
            else -> return
        }
    }

    //region ActivityLifecycleCallbacks
    override fun onActivityPaused(activity: Activity) {
        // nothing
    }

    override fun onActivityStarted(activity: Activity) {
        // nothing
    }

    override fun onActivityDestroyed(activity: Activity) {
        // nothing
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        // nothing
    }

    override fun onActivityStopped(activity: Activity) {
        // nothing
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is NotificationOpenActivity || activity is NotificationOpenActivityApiLevel22OrLower) {
            return
        }
        // A non-null savedInstanceState means the activity is being recreated, for example after
        // rotation, so its launch intent was already handled.
        if (savedInstanceState == null) {
            handleNotificationAction(activity, activity.intent)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity is NotificationOpenActivity || activity is NotificationOpenActivityApiLevel22OrLower) {
            return
        }
        if (!foregroundNotified) {
            foregroundNotified = true
            lifecycleDelegate.onAppForeground(activity)
        }
    }
    //endregion

    //region ComponentCallbacks2
    override fun onConfigurationChanged(newConfig: Configuration) {
        // nothing
    }

    override fun onLowMemory() {
        // nothing
    }

    override fun onTrimMemory(level: Int) {
        // TRIM_MEMORY_UI_HIDDEN arrives when none of the app's UI is visible any more; clearing
        // the flag lets the next resume report foreground again. Other levels are ignored.
        when (level) {
            ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN -> {
                foregroundNotified = false
                lifecycleDelegate.onAppBackground()
            }
        }
    }
    //endregion
}
