/*
 * Records the start and finish of a password change as Firebase events through the shared tracker.
 * The finish event carries the success flag as the integer that FormatUtils.booleanToInt returns,
 * not as a boolean.
 */
package app.analytics.events2;

import app.core.FormatUtils;

import app.tracking2.AnalyticsTracker;

import com.prirovan.core.analytics.CoreEvent;

import kotlin.collections.MapsKt;

import kotlin.TuplesKt;

public abstract class PasswordAnalyticsKt {
    public static final void finishPasswordChange(boolean success) {
        AnalyticsTracker.INSTANCE.trackEvent(new CoreEvent.FirebaseEvent("finish_password_change", MapsKt.mapOf(TuplesKt.to("success", Integer.valueOf(FormatUtils.booleanToInt(success))))));
    }

    public static final void startPasswordChange() {
        AnalyticsTracker.INSTANCE.trackEvent(new CoreEvent.FirebaseEvent("start_password_change", MapsKt.emptyMap()));
    }
}
