// Stand-in for the logging of the payment SDK under com.selviren.mobile.sdk (core), which no registry serves here:
// errors and the debug manager's record of web-view requests go to Logcat under the tag "SelvirenSDK".
package com.selviren.mobile.sdk.core.log

import android.util.Log
import android.webkit.WebResourceRequest

fun logError(message: String) {
    Log.e("SelvirenSDK", message)
}

class DebugManager {
    fun onResourceRequest(request: WebResourceRequest?) {
        Log.d("SelvirenSDK", "${request?.method} ${request?.url}")
    }
}
