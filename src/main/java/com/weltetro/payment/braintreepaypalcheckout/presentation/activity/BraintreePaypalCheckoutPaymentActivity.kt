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

import braintree.BraintreeAmountMapper

import com.braintreepayments.api.A_2
import com.braintreepayments.api.B_2
import com.braintreepayments.api.C_2
import com.braintreepayments.api.O_2
import com.braintreepayments.api.UserCanceledException
import com.braintreepayments.api.d_2

import payment.config.PaypalAnalytics
import payment.config.PaypalCheckoutListener

import payment.result.ActivityCreator
import payment.result.PaymentActivity
import payment.result.putPaymentState

import resultutil.mapResult

internal class BraintreePaypalCheckoutPaymentActivity : PaymentActivity(), PaypalCheckoutListener {

    private var started = false

    /**
     * Lazy because paypalViewData is only assigned in onCreate, and any earlier access throws.
     */
    private val braintreeClient: d_2 by lazy {
        d_2(
            this,
            paypalViewData.clientToken
        )
    }

    private val payPalClient: C_2 by lazy {
        C_2(
            this,
            braintreeClient
        ).apply {
            // l is called only if no launch happened before this instance was recreated.
            if (!started) l(this@BraintreePaypalCheckoutPaymentActivity)
            B(this@BraintreePaypalCheckoutPaymentActivity)
        }
    }

    private lateinit var paypalViewData: PaypalViewData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is false on a fresh start or when the key is absent.
        started = savedInstanceState?.getBoolean(BraintreePaypalCheckoutPaymentActivity.CREATED_INSTANCE_FIELD) ?: false
        runCatching {
            val extra = intent.run {
                // API 34 and above use the typed lookup. Older versions cast, and a wrong type
                // yields null.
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
            // A missing or mistyped extra throws here. The failure handler then finishes and
            // returns before anything else reads paypalViewData.
            paypalViewData = extra!!
        }.onFailure {
            finishWithError()
            return
        }
        // Until another result is sent, the outcome for this request is Aborted.
        setResultProvider {
            AuthResult.Aborted(paypalViewData.requestId)
        }

        runCatching {
            // Evaluating payPalClient here builds both lazy clients. Any exception from setup or
            // launch is sent as AuthError.
            braintreeClient.initializePaypal(paypalViewData, payPalClient)
        }.mapResult().onFailure {
            sendResult(
                AuthResult.AuthError(requestId = paypalViewData.requestId)
            )
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Later intent reads see the newest intent rather than the launching one.
        setIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(
            BraintreePaypalCheckoutPaymentActivity.CREATED_INSTANCE_FIELD,
            started,
        )
    }

    override fun onPayPalSuccess(payPalAccountNonce: A_2) {
        sendResult(
            AuthResult.AuthSuccess(
                requestId = paypalViewData.requestId,
                authToken = AuthToken(payPalAccountNonce.a())
            )
        )
    }

    override fun onPayPalError(error: Exception) {
        // A user cancel maps to Aborted, and every other error maps to AuthError.
        val isUserCanceled = error is UserCanceledException

        val requestId = paypalViewData.requestId

        if (isUserCanceled) {
            sendResult(AuthResult.Aborted(requestId))
        } else {
            sendResult(AuthResult.AuthError(requestId))
        }
    }

    private fun d_2.initializePaypal(
        data: PaypalViewData,
        payPalClient: C_2,
    ) {
        PaypalAnalytics(dataCollector = this)
        // When saveData is set, the request carries no amount. Otherwise the amount and currency
        // are mapped first.
        if (data.saveData) {
            payPalClient.D(
                this@BraintreePaypalCheckoutPaymentActivity,
                O_2(false)
            )
        } else {
            val paypalAmount = BraintreeAmountMapper.toBraintreeAmount(paymentAmount = data.amount)
            val payPalRequest = B_2(
                paypalAmount.value,
                false
            ).apply {
                t(paypalAmount.currency)
            }

            payPalClient.D(
                this@BraintreePaypalCheckoutPaymentActivity,
                payPalRequest
            )
        }
        // Set only if the launch above returned without throwing.
        this@BraintreePaypalCheckoutPaymentActivity.started = true
    }

    companion object : ActivityCreator {
        private const val PAYMENT_VIEW_DATA_FIELD = "BRAINTREE_PAYPAL_PAYMENT_ACTIVITY_DATA"
        private const val CREATED_INSTANCE_FIELD = "BRAINTREE_PAYPAL_PAYMENT_ACTIVITY_STARTED"
        /**
         * The activity opens without a transition animation.
         */
        private const val DEFAULT_FLAGS = Intent.FLAG_ACTIVITY_NO_ANIMATION

        override fun getActivityClass(): Class<*> {
            return BraintreePaypalCheckoutPaymentActivity::class.java
        }

        override fun createIntentFromBase(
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

        fun createIntent(
            componentFactory: () -> ComponentName,
            paymentViewData: PaypalViewData,
            flowSource: FlowSource?
        ): Intent {
            return Intent().apply {
                component = componentFactory()
                putExtra(PAYMENT_VIEW_DATA_FIELD, paymentViewData)
                // Payment state is attached only when flowSource is not null.
                flowSource?.let { putPaymentState(flowSource = it) }
                addFlags(DEFAULT_FLAGS)
            }
        }
    }
}
