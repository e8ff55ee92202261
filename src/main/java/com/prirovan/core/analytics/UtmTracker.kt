/*
 * Merges UTM parameters kept in a SharedPreferences store into the parameter map of chosen
 * analytics events. The factory builds the tracker from a named preferences file, a duration in
 * days converted to milliseconds, an optional event name that triggers clearing, and the list of
 * tracked events. Each withUtmParams call first checks the stored time against that duration, then
 * adds the stored URI's parameters only for tracked events, and last runs the clearing check for
 * the current event.
 */
package com.prirovan.core.analytics

import android.content.Context
import android.content.SharedPreferences
import core.network.MoshiConfig
import app.tracking2.clearUtm
import app.tracking2.utmParams
import app.tracking2.utmTime
import app.tracking2.utmUri

typealias UtmParams = Map<String, String>

class UtmTracker private constructor(
    private val sharedPreferences: SharedPreferences,
    private val maxDuration: Long,
    private val clearOnEvent: String?,
    private val trackedEvents: List<String>
) {

    fun withUtmParams(event: String, initialParams: Map<String, Any>): Map<String, Any> {
        // Expired when more time has passed since utmTime than maxDuration; with 2 days,
        // maxDuration is 172800000 ms, and with the default 0 days any positive elapsed time
        // counts as expired.
        val isExpired = maxDuration < System.currentTimeMillis() - sharedPreferences.utmTime
        // Runs before utmUri is read, so the expiry result is applied before this event's
        // parameters are built.
        sharedPreferences.clearUtm(isExpired)
        val utmParams = if (trackedEvents.contains(event)) {
            // A missing URI or missing parameters gives null, which falls back to initialParams;
            // on duplicate keys the UTM value wins, because Map plus takes the right side.
            sharedPreferences.utmUri?.utmParams()?.let { initialParams + it }
        } else {
            null
        }
        // Checked after the parameters are built, so the clearing event itself still receives the
        // UTM values.
        sharedPreferences.clearUtm(clearOnEvent == event)
        return utmParams ?: initialParams
    }

    companion object UtmTrackerFactory {
        fun create(
            context: Context,
            trackingDurationDays: Int = 0,
            clearTrackingOnEvent: String? = null,
            vararg trackedEvents: String
        ): UtmTracker {
            return UtmTracker(
                sharedPreferences = MoshiConfig.getPreferences(
                    context,
                    "com.prirovan.core.analytics.UtmTrackingConfigKt.FIREBASE_SHARED_PREFERENCE"
                ),
                // one day in milliseconds
                maxDuration = 86400000L * trackingDurationDays,
                clearOnEvent = clearTrackingOnEvent,
                trackedEvents = trackedEvents.toList()
            )
        }
    }

}
