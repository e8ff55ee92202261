/*
 * Sends analytics calls from one shared object to a set of trackers that init builds from the
 * tracker keys. It adds a logging tracker when logging is on. Until init runs with enabled true,
 * the enabled flag is false, so every public call returns early. Events are deduplicated into a
 * set, and each tracker receives only the events it accepts. reportError either rethrows in strict
 * mode or hands the error to ApiErrorMapper for logging.
 */
package app.tracking2

import android.content.Context
import android.net.Uri
import com.prirovan.core.analytics.CoreAnalyticsException
import com.prirovan.core.analytics.CoreEvent
import com.prirovan.core.analytics.CoreTrackerKey
import com.prirovan.core.analytics.FacebookEventTracker
import com.prirovan.core.analytics.FirebaseEventTracker
import app.error.ApiErrorMapper

object AnalyticsTracker {

    private var strictMode = false
    private var loggingEnabled = false
    private var enabled = false
    /**
     * Replaced as a whole by init; it stays empty until init runs with enabled true, so the
     * fan-out loops do nothing before then.
     */
    private var trackers = emptySet<Tracker>()

    private fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setUserId(userId: String?, params: Any? = null) {
        if (!enabled) return
        trackers.forEach {
            it.setUserId(userId, params)
        }
    }

    /**
     * In strict mode the error is thrown back to the caller, and the logging call below is
     * skipped.
     */
    fun reportError(error: CoreAnalyticsException) {
        if (!enabled) return
        if (strictMode)
            throw error
        ApiErrorMapper.logError(loggingEnabled, error)
    }

    /**
     * The three flags are stored before the early return, so a disabled init still records them,
     * and enabled false makes every other method return at once.
     */
    fun init(
        trackerKeys: Set<CoreTrackerKey>,
        context: Context,
        enabled: Boolean,
        loggingEnabled: Boolean,
        strictMode: Boolean,
        deepLinkCallback: ((Uri) -> Unit)?
    ) {
        this.enabled = enabled
        this.loggingEnabled = loggingEnabled
        this.strictMode = strictMode
        if (!enabled) return
        // Each key maps to exactly one tracker, and the when has no else branch, so it must cover
        // every CoreTrackerKey value. For example, FACEBOOK and FIREBASE with logging on yield
        // three trackers.
        val trackingItems = trackerKeys.map {
            when (it) {
                CoreTrackerKey.FACEBOOK -> FacebookEventTracker(context)
                CoreTrackerKey.FIREBASE -> FirebaseEventTracker(context)
                CoreTrackerKey.APPSFLYER -> AppsFlyerTracker(context, deepLinkCallback)
            }
        }.toMutableSet()
        if (loggingEnabled) trackingItems.add(LoggingTracker())
        trackers = trackingItems
        setEnabled(enabled)
        // Trackers are initialized only after they are stored, with debug following
        // loggingEnabled.
        trackers.forEach {
            it.init(debug = loggingEnabled)
        }
    }

    fun setUserProperty(name: String, value: String?) {
        if (!enabled) return
        trackers.forEach {
            it.setUserProperty(name, value)
        }
    }

    /**
     * Events that are equal under CoreEvent's equals collapse into one set entry, so each is sent
     * at most once per tracker in a call.
     */
    fun trackEvent(vararg events: CoreEvent) {
        if (!enabled) return
        trackEvents(events.toSet())
    }

    private fun trackEvents(events: Set<CoreEvent>) {
        if (!enabled) return
        // Trackers form the outer loop, so one tracker receives all of its accepted events before
        // the next tracker starts.
        trackers.forEach { tracker ->
            events.forEach { event ->
                if (tracker.accepts(event)) {
                    tracker.trackEvent(event)
                }
            }
        }
    }
}
