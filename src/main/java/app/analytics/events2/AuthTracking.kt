/*
 * Reports sign-up and login funnel events. Clicks and logout go to Firebase alone. Each result
 * goes to Firebase and, only on success, also to AppsFlyer (and for sign-up also to Facebook), all
 * in one trackEvent call.
 */
package app.analytics.events2

import app.tracking2.AnalyticsTracker
import com.prirovan.core.analytics.CoreEvent
import com.prirovan.core.analytics.tracking.AnalyticsAuthSource

object AuthTracking {

    fun trackSignUpClick(authSource: AnalyticsAuthSource) {
        AnalyticsTracker.trackEvent(CoreEvent.FirebaseEvent("sign_up_click", mapOf("place" to authSource.source)))
    }

    fun trackSignUpResult(source: AnalyticsAuthSource, success: Boolean) {
        // Events are collected in a set and spread into a single trackEvent call, so the Firebase
        // result and any success-only partner events are dispatched together.
        val events = mutableSetOf<CoreEvent>(
            CoreEvent.FirebaseEvent(
                "sign_up",
                mapOf(
                    "sign_up_success" to success,
                    "register_source" to source.source
                )
            )
        )
        // The registration method is always reported as email to both partners, whatever auth
        // source was passed in.
        if (success) {
            events.add(
                CoreEvent.AppsFlyerEvent(
                    "af_complete_registration",
                    mapOf("af_registration_method" to "email")
                )
            )
            events.add(
                CoreEvent.FacebookEvent.BaseFacebookEvent(
                    name = "fb_mobile_complete_registration",
                    params = mutableMapOf(
                        "fb_registration_method" to "email"
                    )
                )
            )
        }
        AnalyticsTracker.trackEvent(*events.toTypedArray())
    }

    fun trackLoginClick(authSource: AnalyticsAuthSource) {
        AnalyticsTracker.trackEvent(CoreEvent.FirebaseEvent("login_click", mapOf("place" to authSource.source)))
    }

    fun trackLoginResult(source: AnalyticsAuthSource, success: Boolean) {
        val events = mutableSetOf<CoreEvent>(
            CoreEvent.FirebaseEvent(
                "login", mapOf(
                    "login_success" to success,
                    "login_source" to source.source
                )
            )
        )
        // A failed login is recorded only in Firebase with login_success false, and AppsFlyer
        // hears about successful logins alone.
        if (success) {
            events.add(CoreEvent.AppsFlyerEvent("af_login"))
        }
        AnalyticsTracker.trackEvent(*events.toTypedArray())
    }

    fun trackLogout() {
        AnalyticsTracker.trackEvent(CoreEvent.FirebaseEvent("logout"))
    }

}
