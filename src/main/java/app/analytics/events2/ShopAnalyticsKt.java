/*
 * Reports a find_shop Firebase event with an empty parameter map through the shared analytics
 * tracker singleton.
 */
package app.analytics.events2;

import app.tracking2.AnalyticsTracker;

import com.prirovan.core.analytics.CoreEvent;

import kotlin.collections.MapsKt;

public abstract class ShopAnalyticsKt {
    public static final void findShop() {
        AnalyticsTracker.INSTANCE.trackEvent(new CoreEvent.FirebaseEvent("find_shop", MapsKt.emptyMap()));
    }
}
