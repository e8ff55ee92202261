// Stand-in for the pay-later payment view of the payment SDK under com.selviren.mobile.sdk (api.payments),
// which no registry serves here. It hosts the SDK's payment web view, whose links go through the SDK's
// PaymentsWebViewClient; no provider page is loaded in it. n(token) reports the view initialized
// (callback d), o(sessionData) reports it loaded (callback a), k(autoFinalize, sessionData) authorizes:
// approved with `authorizationToken` when a test has set one, else not approved (not paid)
// (callback f). Member names are those the app calls.
package com.selviren.mobile.sdk.api.payments

import android.content.Context
import android.webkit.WebView
import com.selviren.mobile.sdk.bridge.PaymentViewAbstraction
import com.selviren.mobile.sdk.core.CommonSDKController
import com.selviren.mobile.sdk.core.WebViewRole
import com.selviren.mobile.sdk.core.webview.clients.payments.PaymentsWebViewClient

class IxveNexView(
    context: Context,
    override val category: String,
    private val callback: IxveNexViewCallback,
    val returnURL: String,
) : PaymentViewAbstraction(context) {
    private val sdkController = CommonSDKController()

    init {
        addView(WebView(context).also {
            sdkController.addWebView(it, WebViewRole.PRIMARY)
            it.webViewClient = PaymentsWebViewClient(sdkController, this)
        })
    }

    var sessionToken: String? = null
        private set

    /** Initializes the view with the session's client token. */
    fun n(clientToken: String) {
        sessionToken = clientToken
        callback.d(this)
    }

    /** Loads the payment form. */
    fun o(sessionData: String?) {
        callback.a(this)
    }

    /** Authorizes the session. */
    fun k(autoFinalize: Boolean, sessionData: String?) {
        val token = authorizationToken
        callback.f(this, token != null, token, if (token != null) !autoFinalize else null)
    }

    companion object {
        /** The token the next authorization approves with; null declines it. A test's own call sets it. */
        @JvmStatic
        var authorizationToken: String? = null
    }
}
