/*
 * Stand-in for the listener of Xiaomi's GetApps install-referrer library (com.miui.referrer), which
 * no registry here serves. af-android-sdk's Xiaomi referrer reader implements it, and the JVM's
 * verifier loads it when it checks that reader. The SDK reads this referrer only where the library's
 * client (GetAppsReferrerClient) is present, which it is not here, so nothing calls it.
 */
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
