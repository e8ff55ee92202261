/*
 * Sends the UTM parameters of a campaign link to Firebase, then hands the link and the current
 * epoch-millisecond time to the utmUri and utmTime setters on a named preferences file.
 */
package app.analytics.events2

import android.content.Context
import android.net.Uri
import com.prirovan.core.analytics.CoreEvent
import core.network.MoshiConfig
import app.tracking2.AnalyticsTracker
import app.tracking2.utmParams
import app.tracking2.utmTime
import app.tracking2.utmUri

fun logCampaignInformation(context: Context, uri: Uri, fallbackSource: String?) {
    AnalyticsTracker.trackEvent(
        CoreEvent.FirebaseEvent(
            "campaign_informations",
            uri.utmParams(fallbackSource)
        )
    )

    val sharedPreferences = MoshiConfig.getPreferences(
        context,
        "com.prirovan.core.analytics.UtmTrackingConfigKt.FIREBASE_SHARED_PREFERENCE"
    )
    // Inside run, utmUri and utmTime resolve as properties of the preferences object itself, so
    // both values land in that same file.
    sharedPreferences.run {
        utmUri = uri
        utmTime = System.currentTimeMillis()
    }
}
