/*
 * Reports account deletion as a Firebase event named delete_account, with an empty parameter map,
 * through the shared tracker.
 */
package app.analytics.events2;

import app.tracking2.AnalyticsTracker;

import com.prirovan.core.analytics.CoreEvent;

import kotlin.collections.MapsKt;

public abstract class AccountAnalyticsKt {
    public static final void deleteAccount() {
        AnalyticsTracker.INSTANCE.trackEvent(new CoreEvent.FirebaseEvent("delete_account", MapsKt.emptyMap()));
    }
}
