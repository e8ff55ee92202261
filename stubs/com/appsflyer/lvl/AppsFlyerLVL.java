/*
 * Stand-in for the licence-verification add-on of the AppsFlyer SDK (com.appsflyer:lvl), which no
 * registry here serves. af-android-sdk calls it when a push token is handed to it; like any
 * stand-in for a licence server, it always refuses.
 */
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {

    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception exception);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("licence check refused"));
    }
}
