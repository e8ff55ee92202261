/*
 * Sends location-permission and push-notification consent analytics through the shared tracker
 * singleton. Each public location method funnels into one private builder, which always sets an
 * action and adds the access and location types only when they are given. Push consent goes out as
 * a one-off event and, separately, as the push_consent user property.
 */
package app.analytics.events2;

import app.tracking2.AnalyticsTracker;

import com.prirovan.core.analytics.CoreEvent;

import java.util.Map;

import kotlin.Unit;
import kotlin.collections.MapsKt;

import kotlin.TuplesKt;

public abstract class ConsentAnalyticsKt {
    public static final void allowLocationAccess() {
        logLocationAccess("interact", "allow", "approximate");
    }

    public static final void allowPreciseLocation() {
        logLocationAccess("interact", "allow", "precise");
    }

    public static final void declineLocationAccess() {
        // Decline sends access_type decline and no location_type key at all, because a null skips
        // that entry.
        logLocationAccess("interact", "decline", null);
    }

    // Optional parameters are only sent when present
    private static final void logLocationAccess(String str, String str2, String str3) {
        AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
        String str4 = "location_access_event";
        // The map must be mutable so the optional keys can be added; for showLocationPrompt it
        // ends up as just action=show.
        Map mapM = MapsKt.mutableMapOf(TuplesKt.to("action", str));
        if (str2 != null) {
            mapM.put("access_type", str2);
        }
        if (str3 != null) {
            mapM.put("location_type", str3);
        }
        Unit unit = Unit.INSTANCE;
        analyticsTracker.trackEvent(new CoreEvent.FirebaseEvent(str4, mapM));
    }

    public static final void pushConsentEvent(boolean pushConsent) {
        // true maps to opt_in and false to opt_out, the same strings trackPushConsent stores as
        // the user property.
        AnalyticsTracker.INSTANCE.trackEvent(new CoreEvent.FirebaseEvent("push_consent_event", MapsKt.mapOf(TuplesKt.to("consent_type", pushConsent ? "opt_in" : "opt_out"))));
    }

    public static final void showLocationPrompt() {
        logLocationAccess("show", null, null);
    }

    public static final void trackPushConsent(boolean pushConsent) {
        AnalyticsTracker.INSTANCE.setUserProperty("push_consent", pushConsent ? "opt_in" : "opt_out");
    }
}
