package app.core

import android.app.Activity
import android.app.Application
import android.os.Bundle

abstract class ForegroundTracker : Application.ActivityLifecycleCallbacks {
    /**
     * A resume sets this value; it is cleared once no started activity remains.
     */
    var isForeground = false
        private set

    private var startedCount = 0

    override fun onActivityResumed(activity: Activity) {
        isForeground = true
    }

    /**
     * A paused but still visible activity keeps the flag true. Only the stop of the last started activity clears it.
     */
    override fun onActivityStopped(activity: Activity) {
        if (startedCount > 0) startedCount--
        if (startedCount == 0) isForeground = false
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) {
        startedCount++
    }

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
