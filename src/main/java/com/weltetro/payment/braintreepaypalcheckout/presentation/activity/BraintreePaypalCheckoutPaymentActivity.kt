/*
 * Runs a Braintree PayPal flow inside an activity and reports its outcome as an AuthResult tied to
 * the request id. The launcher builds the intent through the companion, which stores a
 * PaypalViewData extra that onCreate reads back before anything else touches it. The lazy clients
 * are built from that data on first use. The started flag is saved across recreation so the
 * tokenize call runs once per flow. PayPalListener callbacks then map the nonce, a user cancel or
 * any other error to the result sent back.
 */
package com.weltetro.payment.braintreepaypalcheckout.presentation.activity

import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import app.checkout5.FlowSource
import app.payment.model.PaymentParcelable

import auth.result.AuthResult
import auth.result.AuthToken
import auth.result.PaypalViewData

import braintree.toBraintreeAmount

import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.PayPalAccountNonce
import com.braintreepayments.api.PayPalCheckoutRequest
import com.braintreepayments.api.PayPalClient
import com.braintreepayments.api.PayPalDataCollector
import com.braintreepayments.api.PayPalListener
import com.braintreepayments.api.PayPalVaultRequest
import com.braintreepayments.api.UserCanceledException

import payment.result.ActivityCreator
import payment.result.PaymentActivity
import payment.result.putPaymentState

import common.result.unwrap

internal class BraintreePaypalCheckoutPaymentActivity : PaymentActivity(), PayPalListener {

    /**
     * True once tokenizing has been requested; restored in onCreate and written in
     * onSaveInstanceState.
     */
    private var started = false

    private val braintreeClient: BraintreeClient by lazy {
        BraintreeClient(
            this,
            paypalViewData.clientToken
        )
    }

    /**
     * Reads started on first use, so it must be created only after onCreate has restored that
     * flag.
     */
    private val payPalClient: PayPalClient by lazy {
        PayPalClient(
            this,
            braintreeClient
        ).apply {
            // Old browser-switch requests are cleared only for a fresh flow, so a recreated
            // activity keeps the pending one.
            if (!started) clearActiveBrowserSwitchRequests(this@BraintreePaypalCheckoutPaymentActivity)
            setListener(this@BraintreePaypalCheckoutPaymentActivity)
        }
    }

    private lateinit var paypalViewData: PaypalViewData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before payPalClient is first touched.
        started = savedInstanceState?.getBoolean(BraintreePaypalCheckoutPaymentActivity.CREATED_INSTANCE_FIELD) ?: false
        runCatching {
            val extra = intent.run {
                // API 34 and up use the typed lookup; older levels cast, giving null for a missing
                // or wrongly typed extra.
                if (Build.VERSION.SDK_INT >= 34) {
                    getParcelableExtra(
                        BraintreePaypalCheckoutPaymentActivity.PAYMENT_VIEW_DATA_FIELD,
                        PaypalViewData::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    getParcelableExtra<Parcelable>(BraintreePaypalCheckoutPaymentActivity.PAYMENT_VIEW_DATA_FIELD) as? PaypalViewData
                }
            }
            // A null here throws, so onFailure finishes with an error and returns before
            // paypalViewData is read unset.
            paypalViewData = extra!!
        }.onFailure {
            finishWithError()
            return
        }
        // Provides an Aborted result carrying the request id as the fallback outcome.
        setResultProvider {
            AuthResult.Aborted(paypalViewData.requestId)
        }

        // Any exception while starting the flow, such as a failed amount conversion, is reported
        // as AuthError.
        runCatching {
            braintreeClient.initializePaypal(paypalViewData, payPalClient)
        }.unwrap().onFailure {
            sendResult(
                AuthResult.AuthError(requestId = paypalViewData.requestId)
            )
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent pointing at the intent that brought the activity back rather than the
        // launch intent.
        setIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(
            BraintreePaypalCheckoutPaymentActivity.CREATED_INSTANCE_FIELD,
            started,
        )
    }

    override fun onPayPalSuccess(payPalAccountNonce: PayPalAccountNonce) {
        sendResult(
            AuthResult.AuthSuccess(
                requestId = paypalViewData.requestId,
                token = AuthToken(payPalAccountNonce.string)
            )
        )
    }

    /**
     * A UserCanceledException maps to Aborted; every other error maps to AuthError, both with the
     * same request id.
     */
    override fun onPayPalError(error: Exception) {
        val isUserCanceled = error is UserCanceledException

        val requestId = paypalViewData.requestId

        if (isUserCanceled) {
            sendResult(AuthResult.Aborted(requestId))
        } else {
            sendResult(AuthResult.AuthError(requestId))
        }
    }

    private fun BraintreeClient.initializePaypal(
        data: PaypalViewData,
        payPalClient: PayPalClient,
    ) {
        PayPalDataCollector(braintreeClient = this)
        // On a recreated activity the request is already open, so none is sent again.
        if (this@BraintreePaypalCheckoutPaymentActivity.started) return
        // With saveData set, a vault request is sent with no amount; otherwise a checkout request
        // carries the converted amount and its currency.
        if (data.saveData) {
            payPalClient.tokenizePayPalAccount(
                this@BraintreePaypalCheckoutPaymentActivity,
                PayPalVaultRequest(false)
            )
        } else {
            val paypalAmount = data.amount.toBraintreeAmount()
            val payPalRequest = PayPalCheckoutRequest(
                paypalAmount.value,
                false
            ).apply {
                currencyCode = paypalAmount.currency
            }

            payPalClient.tokenizePayPalAccount(
                this@BraintreePaypalCheckoutPaymentActivity,
                payPalRequest
            )
        }
        // Set only after the request call returns, so a throw leaves it false.
        this@BraintreePaypalCheckoutPaymentActivity.started = true
    }

    companion object : ActivityCreator<PaypalViewData> {
        private const val PAYMENT_VIEW_DATA_FIELD = "BRAINTREE_PAYPAL_PAYMENT_ACTIVITY_DATA"
        private const val CREATED_INSTANCE_FIELD = "BRAINTREE_PAYPAL_PAYMENT_ACTIVITY_STARTED"
        private const val DEFAULT_FLAGS = Intent.FLAG_ACTIVITY_NO_ANIMATION

        override val activityClass: Class<*> get() = BraintreePaypalCheckoutPaymentActivity::class.java

        /**
         * Throws ClassCastException when the parcelable is not a PaypalViewData.
         */
        fun createIntentFromBase(
            componentFactory: () -> ComponentName,
            paymentParcelable: PaymentParcelable,
            flowSource: FlowSource?
        ): Intent {
            return createIntent(
                componentFactory = componentFactory,
                paymentViewData = paymentParcelable as PaypalViewData,
                flowSource = flowSource
            )
        }

        override fun createIntent(
            componentFactory: () -> ComponentName,
            paymentViewData: PaypalViewData,
            flowSource: FlowSource?
        ): Intent {
            return Intent().apply {
                component = componentFactory()
                putExtra(PAYMENT_VIEW_DATA_FIELD, paymentViewData)
                // A null flowSource leaves the payment state off the intent.
                flowSource?.let { putPaymentState(it) }
                addFlags(DEFAULT_FLAGS)
            }
        }
    }
}
