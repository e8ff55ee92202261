/*
 * Logs a bottom-navigation tab switch to Firebase as change_tab, with the tab's value sent as
 * tab_name.
 */
package app.analytics.events2

import app.tracking2.AnalyticsTracker
import com.prirovan.core.analytics.CoreEvent
import com.prirovan.core.analytics.tracking.BottomNavigationTabCodeNames

object TabChangeTracking {

    fun trackTabChange(name: BottomNavigationTabCodeNames) {
        AnalyticsTracker.trackEvent(CoreEvent.FirebaseEvent("change_tab", mapOf("tab_name" to name.value)))
    }
}
