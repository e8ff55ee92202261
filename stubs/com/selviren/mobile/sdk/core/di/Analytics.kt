// Stand-in for the analytics of the payment SDK under com.selviren.mobile.sdk (core), which no registry serves here.
// The SDK sends its events to its back end; here each tracked event is written to Logcat under the tag "SelvirenSDK".
package com.selviren.mobile.sdk.core.di

import android.util.Log
import com.selviren.mobile.sdk.bridge.PaymentViewAbstraction
import com.selviren.mobile.sdk.core.analytics.model.payload.WebViewPayload

fun analyticsEventBuilder(name: String, message: String) = AnalyticsEventBuilder(name, message)

fun trackAnalyticsEvent(event: AnalyticsEventBuilder) {
    Log.i("SelvirenSDK", event.toString())
}

class AnalyticsEventBuilder(private val name: String, private val message: String) {
    private val params = linkedMapOf<String, Any?>()

    fun withParam(param: Pair<String, Any?>) = apply { params += param }

    fun withParams(params: Map<String, Any?>) = apply { this.params += params }

    fun withPayload(payload: WebViewPayload) = withParam("webView" to payload)

    fun withPaymentView(paymentView: PaymentViewAbstraction) = withParam("category" to paymentView.category)

    override fun toString() = "$name: $message $params"
}
