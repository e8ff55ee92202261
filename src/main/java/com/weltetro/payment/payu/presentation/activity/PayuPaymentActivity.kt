/*
 * Runs one PayU web payment: onCreate reads the PayuViewData extra, turns its redirectAction into
 * AuthorizationDetails for WebPaymentService, and onActivityResult maps the returned
 * WebPaymentStatus to a PayuResult with the same requestId. The started flag is saved in
 * onSaveInstanceState and restored in onCreate, so a recreated activity does not launch the
 * payment again. The companion builds the launching Intent under the same extra key that onCreate
 * reads.
 */
package com.weltetro.payment.payu.presentation.activity

import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.payu.android.front.sdk.payment_library_core_android.events.AuthorizationDetails
import com.payu.android.front.sdk.payment_library_core_android.events.PaymentAuthorization
import com.payu.android.front.sdk.payment_library_webview_module.web.authorization.WebPaymentStatus
import com.payu.android.front.sdk.payment_library_webview_module.web.service.WebPaymentService
import app.checkout5.FlowSource
import payment.result.ActivityCreator
import payment.result.PaymentActivity
import payment.result.putPaymentState
import app.payment.model.AuthenticationType
import payu.PayuResult
import payu.PayuViewData
import common.result.unwrap

/**
 * Starts the PayU web payment through `WebPaymentService` and finishes with a [PayuResult].
 * It has no Compose UI of its own.
 */
class PayuPaymentActivity : PaymentActivity() {

    /**
     * Assigned in onCreate from the intent extra; buildResult and the result provider read its
     * requestId, so they rely on parsing having succeeded.
     */
    private lateinit var payuViewData: PayuViewData
    /**
     * Set only after startPayment returns without throwing.
     */
    private var started = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 34+ the typed getter is used, below it an as? cast; a missing or wrong-typed
        // extra becomes null, the !! throws inside runCatching, and the activity ends through
        // finishWithError.
        val parsed = runCatching {
            val parcelable = if (Build.VERSION.SDK_INT >= 34) {
                intent.getParcelableExtra(PAYU_PAYMENT_ACTIVITY_DATA, PayuViewData::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>(PAYU_PAYMENT_ACTIVITY_DATA) as? PayuViewData
            }
            payuViewData = parcelable!!
        }
        if (parsed.isFailure) {
            finishWithError()
            return
        }
        // False on first launch; after recreation it restores the value written by
        // onSaveInstanceState.
        started = savedInstanceState?.getBoolean(BUNDLE_KEY_IS_STARTED) ?: false
        // Registered only after parsing succeeded, because the lambda reads payuViewData.
        setResultProvider { PayuResult.Cancelled(payuViewData.requestId) }
        // If startPayment throws, started stays false and the activity finishes with Error.
        val startResult = runCatching {
            if (!started) {
                startPayment(payuViewData)
                started = true
            }
        }
        if (startResult.unwrap().isFailure) {
            finishWith(PayuResult.Error(payuViewData.requestId))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result, whether its request code matches or not, finishes the activity.
        finishWith(buildResult(requestCode, data))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(BUNDLE_KEY_IS_STARTED, started)
    }

    private fun startPayment(paymentViewData: PayuViewData) {
        val paymentDetails = paymentViewData.redirectAction
        // The when is an expression, so it must cover every AuthenticationType; a new type needs a
        // mapping here.
        val authDetails = AuthorizationDetails.Builder()
            .withAuthorizationType(
                when (paymentDetails.type) {
                    AuthenticationType.BASIC -> PaymentAuthorization.PAY_BY_LINK
                    AuthenticationType.CONTINUE_3DS -> PaymentAuthorization._3DS
                },
            )
            .withLink(paymentDetails.redirectUrl)
            .withContinueUrl(paymentDetails.continueUrl)
            .build()
        WebPaymentService.pay(this, authDetails)
    }

    private fun buildResult(requestCode: Int, data: Intent?): PayuResult {
        // Only PAYMENT_REQUEST_CODE (501) counts as the payment's answer; any other code gives
        // Error.
        if (requestCode != PAYMENT_REQUEST_CODE) {
            return PayuResult.Error(payuViewData.requestId)
        }
        // Null data gives a null status, which falls to else, so a result with no Intent becomes
        // Error, the same as PAYMENT_ERROR.
        val paymentResult = data?.let { WebPaymentService.extractPaymentResult(it) }
        return when (paymentResult?.webPaymentStatus) {
            WebPaymentStatus.SUCCESS -> PayuResult.Success(payuViewData.requestId)
            WebPaymentStatus.CANCEL_PAYMENT -> PayuResult.Cancelled(payuViewData.requestId)
            WebPaymentStatus.PAYMENT_ERROR -> PayuResult.Error(payuViewData.requestId)
            else -> PayuResult.Error(payuViewData.requestId)
        }
    }

    companion object : ActivityCreator<PayuViewData> {
        private const val PAYU_PAYMENT_ACTIVITY_DATA = "PAYU_PAYMENT_ACTIVITY_DATA"
        private const val BUNDLE_KEY_IS_STARTED = "PAYU_IS_STARTED"
        private const val PAYMENT_REQUEST_CODE = 501

        override fun createIntent(
            componentFactory: () -> ComponentName,
            paymentViewData: PayuViewData,
            paymentState: FlowSource?,
        ): Intent {
            // The optional FlowSource is attached through putPaymentState, and the transition
            // animation is suppressed.
            return Intent()
                .apply {
                    component = componentFactory()
                    putExtra(PAYU_PAYMENT_ACTIVITY_DATA, paymentViewData)
                    paymentState?.let { putPaymentState(it) }
                    addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                }
        }

        override val activityClass: Class<*> get() = PayuPaymentActivity::class.java
    }
}
