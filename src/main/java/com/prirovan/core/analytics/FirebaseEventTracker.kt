/*
 * Sends Firebase events to Firebase Analytics after adding UTM parameters from UtmTracker and the
 * latest locale. setUserProperty stores that locale in screenLocale, and trackEvent reads it, so
 * only events tracked after the locale is set carry screen_locale. It accepts only FirebaseEvent,
 * and setEnabled does nothing.
 */
package com.prirovan.core.analytics

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import app.tracking2.Tracker

class FirebaseEventTracker(context: Context) : Tracker {
    private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
    private val preferences = UtmTracker.create(context)
    private var screenLocale: String? = null

    override fun setEnabled(isEnabled: Boolean) {
    }

    override fun setUserProperty(name: String, value: String?) {
        firebaseAnalytics.setUserProperty(name, value)

        if (name == "locale") {
            // A null value keeps the locale that was stored before.
            value?.let { screenLocale = it }
        }
    }

    override fun accepts(event: CoreEvent): Boolean {
        return event is CoreEvent.FirebaseEvent
    }

    override fun trackEvent(event: CoreEvent) {
        // The cast throws for any other event type, so callers must check accepts first.
        event as CoreEvent.FirebaseEvent
        val params = preferences.withUtmParams(event.name, event.params).withScreenLocale()
        firebaseAnalytics.logEvent(
            event.name,
            params.toBundle(),
        )
    }

    override fun setUserId(userId: String?, connectionState: Any?) {
        firebaseAnalytics.setUserId(userId)
    }

    private fun Map<String, Any>.withScreenLocale(): Map<String, Any> {
        // A missing or empty locale returns the map unchanged. plus builds a new map, so the input
        // is left as it is, and an existing screen_locale key is replaced.
        val locale = screenLocale?.takeIf { it.isNotEmpty() } ?: return this
        return plus("screen_locale" to locale)
    }
}
