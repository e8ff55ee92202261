/*
 * Sends locale analytics events: change_locale records the old locale, whether the user or the
 * system made the change, and optionally the new locale; choose_locale records a picked locale.
 */
package app.analytics.events2

import app.tracking2.AnalyticsTracker
import com.prirovan.core.analytics.CoreEvent

fun trackLocaleChange(
    countryCodeOld: String,
    languageOld: String,
    byUser: Boolean,
    countryCodeNew: String? = null,
    languageNew: String? = null
) {
    val params = mutableMapOf<String, String>().apply {
        // Locales are written as country and language joined by a slash, e.g. "CZ" and "cs" give
        // "CZ/cs".
        put("old_locale", "$countryCodeOld/$languageOld")
        put("source", if (byUser) TrackingSource.USER.source else TrackingSource.SYSTEM.source)

        // new_locale is added only when both new parts are given; if either is null the key is
        // left out.
        if (countryCodeNew != null && languageNew != null) {
            put("new_locale", "$countryCodeNew/$languageNew")
        }
    }

    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            name = "change_locale",
            params = params
        )
    )
}

fun trackLocaleChoice(countryCode: String, language: String) {
    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            name = "choose_locale",
            params = mapOf("locale" to "$countryCode/$language")
        )
    )
}
