// Stand-in for the PayU Android SDK's WebPaymentService (payment_library_webview_module), which no
// registry serves here. No PayU page is opened: pay() starts StandInWebPaymentActivity for a
// result (request code 501, the code the app reads), which finishes at once with the status a
// test has set in nextStatus. Unless a test sets it, the payment is cancelled (not paid).
package com.payu.android.front.sdk.payment_library_webview_module.web.service

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.payu.android.front.sdk.payment_library_core_android.events.AuthorizationDetails
import com.payu.android.front.sdk.payment_library_webview_module.web.authorization.WebPaymentResult
import com.payu.android.front.sdk.payment_library_webview_module.web.authorization.WebPaymentStatus

object WebPaymentService {
    const val REQUEST_CODE = 501
    private const val EXTRA_STATUS = "payu_web_payment_status"

    /** The outcome the next web payment reports; a test's own call sets it. */
    @JvmStatic
    var nextStatus: WebPaymentStatus = WebPaymentStatus.CANCEL_PAYMENT

    @JvmStatic
    fun pay(activity: Activity, authorizationDetails: AuthorizationDetails) {
        activity.startActivityForResult(Intent(activity, StandInWebPaymentActivity::class.java), REQUEST_CODE)
    }

    @JvmStatic
    fun extractPaymentResult(data: Intent): WebPaymentResult? =
        data.getStringExtra(EXTRA_STATUS)?.let { WebPaymentResult(WebPaymentStatus.valueOf(it)) }

    internal fun resultIntent(): Intent = Intent().putExtra(EXTRA_STATUS, nextStatus.name)
}

/** Finishes at once with WebPaymentService.nextStatus. */
class StandInWebPaymentActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_OK, WebPaymentService.resultIntent())
        finish()
    }
}
