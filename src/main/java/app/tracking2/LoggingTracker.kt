/*
 * A debug tracker that writes every call to logcat; AnalyticsTracker adds it only when logging is
 * on. It accepts events only after init(debug = true). It remembers the last user id given to
 * setUserId and prints it with each event, which is serialized to JSON through Moshi. Property and
 * user id calls are logged whether or not it is enabled.
 */
package app.tracking2

import android.util.Log
import com.prirovan.core.analytics.CoreEvent
import com.prirovan.core.analytics.toJson
import com.squareup.moshi.Moshi

internal class LoggingTracker : Tracker {

    private val tag = "LoggingTracker"
    private val moshi = Moshi.Builder().build()

    private var enabled = false
    private var userId: String? = null

    override fun init(debug: Boolean) {
        enabled = debug
        Log.d(tag, "init() debug: $debug")
    }

    override fun setUserProperty(name: String, value: String?) {
        Log.d(tag, "setUserProperty() name: $name | value: $value")
    }

    override fun accepts(coreEvent: CoreEvent) = enabled

    override fun trackEvent(event: CoreEvent) {
        Log.d(tag, "trackEvent() event: ${event.toJson(moshi)} | userId: $userId")
    }

    override fun setUserId(value: String?, params: Any?) {
        userId = value
        Log.d(tag, "setUserId() userId: $value | params: $params")
    }
}
