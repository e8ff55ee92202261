package app.tracking2

import com.prirovan.core.analytics.CoreEvent

/**
 * One analytics back end (Firebase, Facebook, AppsFlyer, the log) behind AnalyticsTracker, which
 * passes each event only to the trackers that accept it.
 */
interface Tracker {
    /**
     * Called once by AnalyticsTracker.init after the trackers are built.
     */
    fun init(debug: Boolean) {}

    fun setEnabled(isEnabled: Boolean) {}

    fun setUserProperty(name: String, value: String?)

    fun setUserId(userId: String?, params: Any?)

    fun accepts(event: CoreEvent): Boolean

    fun trackEvent(event: CoreEvent)
}
