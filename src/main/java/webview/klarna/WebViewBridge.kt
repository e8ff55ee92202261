/*
 * Reports whether the host app is debuggable by testing one bit of its application flags. Test
 * mode is fixed at false, so the combined check always equals the debuggable check.
 */
package webview.klarna

import android.content.Context
import android.webkit.WebResourceRequest
import com.selviren.mobile.sdk.api.KlarnaMobileSDKCommon
import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.di.SdkComponent

class WebViewBridge(component: SdkComponent) {
    fun extraHeaders(context: Context): HashMap<String, String>? = null

    fun onMessage(message: WebViewMessage) {}

    fun onResourceRequest(request: WebResourceRequest) {}

    companion object DebugHelper {
        val isTestMode: Boolean
            get() = false
        val isDebuggable: Boolean
            get() {
                // Without a context the flags cannot be read, so the answer falls back to false.
                val context = KlarnaMobileSDKCommon.a.c() ?: return false
                // ApplicationInfo.FLAG_DEBUGGABLE
                return (context.applicationInfo.flags and 2) != 0
            }

        val isDebuggableOrTestMode: Boolean
            get() = isDebuggable || isTestMode
    }
}
