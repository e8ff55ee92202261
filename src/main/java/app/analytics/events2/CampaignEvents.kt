package app.analytics.events2

import android.content.Context
import android.net.Uri
import com.prirovan.core.analytics.CoreEvent
import storage.PreferencesProvider
import app.tracking2.AnalyticsTracker
import tracking.getUtmParams
import tracking.setUtmTime
import tracking.setUtmUri

/**
 * Sends the UTM parameters first, then stores the URI and time in preferences.
 */
fun logCampaignInformation(context: Context, uri: Uri, fallbackSource: String?) {
    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            "campaign_informations",
            getUtmParams(uri, fallbackSource)
        )
    )

    // This preferences name must stay unchanged, or stored UTM values are no longer found under
    // it.
    val sharedPreferences = PreferencesProvider.getPreferences(
        context,
        "com.prirovan.core.analytics.UtmTrackingConfigKt.FIREBASE_SHARED_PREFERENCE"
    )
    sharedPreferences.run {
        setUtmUri(uri)
        // Stored in epoch milliseconds.
        setUtmTime(System.currentTimeMillis())
    }
}
