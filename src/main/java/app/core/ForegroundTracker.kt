/*
 * Tracks whether the app is in the foreground through activity lifecycle callbacks, which update
 * the flag only once the instance is registered with the Application.
 */
package app.core

import android.app.Activity
import android.app.Application
import android.os.Bundle

abstract class ForegroundTracker : Application.ActivityLifecycleCallbacks {
    var isForeground = false
        private set

    /**
     * Only resume and stop change the flag; the other callbacks do nothing.
     */
    override fun onActivityResumed(activity: Activity) {
        isForeground = true
    }

    override fun onActivityStopped(activity: Activity) {
        isForeground = false
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
