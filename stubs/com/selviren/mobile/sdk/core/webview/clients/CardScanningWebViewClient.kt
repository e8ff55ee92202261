// Stand-in for the base web-view client of the payment SDK under com.selviren.mobile.sdk (core.webview.clients), which
// no registry serves here: its clients get from it their context and their controller's sandbox browser and debug
// manager. (Card scanning itself is left out: nothing calls it.)
package com.selviren.mobile.sdk.core.webview.clients

import android.content.Context
import android.webkit.WebViewClient
import com.selviren.mobile.sdk.core.CommonSDKController
import com.selviren.mobile.sdk.core.browser.SandboxBrowserController
import com.selviren.mobile.sdk.core.log.DebugManager

internal abstract class CardScanningWebViewClient(
    commonSDKController: CommonSDKController,
    val context: Context
) : WebViewClient() {
    val sandboxBrowserController: SandboxBrowserController? = commonSDKController.sandboxBrowserController
    val debugManager: DebugManager? = commonSDKController.debugManager
}
