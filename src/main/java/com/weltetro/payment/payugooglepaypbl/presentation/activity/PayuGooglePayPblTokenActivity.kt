/*
 * Obtains a Google Pay token through PayU's GooglePayService. onCreate parses the
 * PayuGooglePayPblTokenViewData extra, creates the service and calls requestToken, which builds a
 * Cart from totalPrice and requests the card with the PayU POS id and merchant name. The answer
 * comes back in onActivityResult, where buildResult maps the request code, result code and data to
 * a GooglePayTokenResult. googlePayService both sends the request and decodes the answer, so it
 * must be created before requestToken runs.
 */
package com.weltetro.payment.payugooglepaypbl.presentation.activity

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.payu.android.front.sdk.payment_library_google_pay_module.builder.Cart
import com.payu.android.front.sdk.payment_library_google_pay_module.service.GooglePayService
import composables.SecondaryPaymentLayoutSingletons
import payment.currency.CurrencyMapper.toPaymentAmount
import app.checkout5.FlowSource
import payment.result.ActivityCreator
import payment.result.PaymentActivity
import payment.result.putPaymentState
import payment.payu.GooglePayTokenResult
import payment.payu.PayuGooglePayPblTokenViewData
import common.result.unwrap

/**
 * Asks `GooglePayService` for a Google Pay token and delivers the result in
 * `onActivityResult` as a [GooglePayTokenResult].
 */
class PayuGooglePayPblTokenActivity : PaymentActivity() {

    private lateinit var tokenViewData: PayuGooglePayPblTokenViewData
    /**
     * Created in onCreate after parsing; buildResult uses the same instance to decode the returned
     * data.
     */
    private lateinit var googlePayService: GooglePayService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUp(content = SecondaryPaymentLayoutSingletons.secondaryLambda)
        // A missing or wrong-typed extra becomes null, and the !! throw inside runCatching ends
        // the activity through finishWithError.
        val parsed = runCatching {
            val parcelable = if (Build.VERSION.SDK_INT >= 34) {
                intent.getParcelableExtra(
                    PAYU_GOOGLE_PAY_TOKEN_ACTIVITY_DATA,
                    PayuGooglePayPblTokenViewData::class.java,
                )
            } else {
                intent.getParcelableExtra<Parcelable>(
                    PAYU_GOOGLE_PAY_TOKEN_ACTIVITY_DATA,
                ) as? PayuGooglePayPblTokenViewData
            }
            tokenViewData = parcelable!!
        }
        if (parsed.isFailure) {
            finishWithError()
            return
        }
        googlePayService = GooglePayService(this)
        // No flag guards this call, so each onCreate that parses successfully, including one after
        // recreation, requests a token again.
        requestToken()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        finishWith(buildResult(requestCode, resultCode, data))
    }

    private fun requestToken() {
        // Any throw while building the cart or starting the request, such as a null currency,
        // finishes with PayuViewErrorResult.
        val requestResult = runCatching {
            val cart = buildCart(tokenViewData)
            googlePayService.requestGooglePayCard(cart, tokenViewData.payuPosId, tokenViewData.payuMerchantName)
        }
        if (requestResult.unwrap().isFailure) {
            finishWith(GooglePayTokenResult.PayuViewErrorResult(tokenViewData.requestId))
        }
    }

    private fun buildCart(tokenViewData: PayuGooglePayPblTokenViewData): Cart {
        // toPaymentAmount gives the amount and currency used for the Cart; the currency must be
        // non-null or the !! throws.
        val paymentAmount = tokenViewData.totalPrice.toPaymentAmount()
        return Cart.Builder()
            .withTotalPrice(paymentAmount.amount)
            .withCurrency(paymentAmount.currency!!)
            .build()
    }

    private fun buildResult(requestCode: Int, resultCode: Int, data: Intent?): GooglePayTokenResult {
        // Only GOOGLE_PAY_TOKEN_REQUEST_CODE (1236) is accepted; other codes give
        // PayuViewErrorResult.
        if (requestCode != GOOGLE_PAY_TOKEN_REQUEST_CODE) {
            return GooglePayTokenResult.PayuViewErrorResult(tokenViewData.requestId)
        }
        // Cancellation is checked before the null-data check, so RESULT_CANCELED with null data
        // gives PayuAbortResult, not an error.
        if (resultCode == Activity.RESULT_CANCELED) {
            return GooglePayTokenResult.PayuAbortResult(tokenViewData.requestId)
        }
        // Any other non-OK code, or OK with no data, is an error.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return GooglePayTokenResult.PayuViewErrorResult(tokenViewData.requestId)
        }
        // A null from handleGooglePayResultData makes the !! throw; that throw, or any other,
        // reaches getOrElse and becomes PayuViewErrorResult.
        return runCatching {
            GooglePayTokenResult.PayuSuccessResult(
                requestId = tokenViewData.requestId,
                googlePayToken = googlePayService.handleGooglePayResultData(data)!!.googlePayToken,
            )
        }.unwrap().getOrElse {
            GooglePayTokenResult.PayuViewErrorResult(tokenViewData.requestId)
        }
    }

    companion object : ActivityCreator<PayuGooglePayPblTokenViewData> {
        private const val PAYU_GOOGLE_PAY_TOKEN_ACTIVITY_DATA = "PAYU_GOOGLE_PAY_TOKEN_ACTIVITY_DATA"
        private const val GOOGLE_PAY_TOKEN_REQUEST_CODE = 1236

        override fun createIntent(
            componentFactory: () -> ComponentName,
            paymentViewData: PayuGooglePayPblTokenViewData,
            paymentState: FlowSource?,
        ): Intent {
            return Intent()
                .apply {
                    component = componentFactory()
                    // Same key that onCreate reads.
                    putExtra(
                        PAYU_GOOGLE_PAY_TOKEN_ACTIVITY_DATA,
                        paymentViewData,
                    )
                    paymentState?.let { putPaymentState(it) }
                    addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                }
        }

        override val activityClass: Class<*> get() = PayuGooglePayPblTokenActivity::class.java
    }
}
