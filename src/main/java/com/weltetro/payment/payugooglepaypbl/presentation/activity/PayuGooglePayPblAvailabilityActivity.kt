/*
 * Checks through PayU's GooglePayService whether Google Pay can be used, and finishes with a
 * PayuGooglePayPblAvailabilityViewResult for the request. onCreate sets the shared payment layout,
 * parses the PayuGooglePayPblAvailabilityViewData extra, then starts the asynchronous isReadyToPay
 * check, and each of the listener's two callbacks ends the activity. No started flag is saved, so
 * every onCreate that parses successfully issues a new check.
 */
package com.weltetro.payment.payugooglepaypbl.presentation.activity

import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.payu.android.front.sdk.payment_library_google_pay_module.listener.GooglePayVerificationListener
import com.payu.android.front.sdk.payment_library_google_pay_module.listener.GooglePayVerificationStatus
import com.payu.android.front.sdk.payment_library_google_pay_module.service.GooglePayService
import composables.PaymentLayoutSingletons
import app.checkout5.FlowSource
import payment.result.ActivityCreator
import payment.result.PaymentActivity
import payment.result.putPaymentState
import payment.payu.PayuGooglePayPblAvailabilityViewResult
import payment.payu.PayuGooglePayPblAvailabilityViewData

/**
 * Asks `GooglePayService` whether Google Pay is available on this device and
 * finishes with a [PayuGooglePayPblAvailabilityViewResult].
 */
class PayuGooglePayPblAvailabilityActivity : PaymentActivity() {

    /**
     * Assigned in onCreate before the check starts; both listener callbacks read its requestId.
     */
    private lateinit var payuGooglePayAvailabilityViewData: PayuGooglePayPblAvailabilityViewData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is set before parsing, so it is in place even when the extra is missing and the
        // activity finishes with an error.
        setUp(content = PaymentLayoutSingletons.paymentLayoutLambda)
        // A missing or wrong-typed extra yields null; the !! throw is caught by runCatching and
        // ends the activity through finishWithError.
        val parsed = runCatching {
            val parcelable = if (Build.VERSION.SDK_INT >= 34) {
                intent.getParcelableExtra(
                    PAYU_GOOGLE_PAY_AVAILABILITY_ACTIVITY_DATA,
                    PayuGooglePayPblAvailabilityViewData::class.java,
                )
            } else {
                intent.getParcelableExtra<Parcelable>(
                    PAYU_GOOGLE_PAY_AVAILABILITY_ACTIVITY_DATA,
                ) as? PayuGooglePayPblAvailabilityViewData
            }
            payuGooglePayAvailabilityViewData = parcelable!!
        }
        if (parsed.isFailure) {
            finishWithError()
            return
        }
        val googlePayService = GooglePayService(this)
        // The answer arrives later through the listener, not as a return value.
        googlePayService.isReadyToPay(
            object : GooglePayVerificationListener {
                override fun onVerificationCompleted(status: GooglePayVerificationStatus?) {
                    // Only an exact SUCCESS counts as available; a null or any other status gives
                    // status = false.
                    finishWith(
                        PayuGooglePayPblAvailabilityViewResult(
                            requestId = payuGooglePayAvailabilityViewData.requestId,
                            status = status == GooglePayVerificationStatus.SUCCESS,
                        ),
                    )
                }

                // An exception during the check is reported as unavailable, not as an error, so
                // callers get the same result as for a negative check.
                override fun onException(exception: Exception) {
                    finishWith(
                        PayuGooglePayPblAvailabilityViewResult(
                            requestId = payuGooglePayAvailabilityViewData.requestId,
                            status = false,
                        ),
                    )
                }
            },
        )
    }

    companion object : ActivityCreator<PayuGooglePayPblAvailabilityViewData> {
        private const val PAYU_GOOGLE_PAY_AVAILABILITY_ACTIVITY_DATA = "PAYU_GOOGLE_PAY_AVAILABILITY_ACTIVITY_DATA"

        override fun createIntent(
            componentFactory: () -> ComponentName,
            paymentViewData: PayuGooglePayPblAvailabilityViewData,
            paymentState: FlowSource?,
        ): Intent {
            return Intent()
                .apply {
                    component = componentFactory()
                    // The key must match the one onCreate reads, and FlowSource is attached only
                    // when it is non-null.
                    putExtra(
                        PAYU_GOOGLE_PAY_AVAILABILITY_ACTIVITY_DATA,
                        paymentViewData,
                    )
                    paymentState?.let { putPaymentState(it) }
                    addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                }
        }

        override val activityClass: Class<*> get() = PayuGooglePayPblAvailabilityActivity::class.java
    }
}
