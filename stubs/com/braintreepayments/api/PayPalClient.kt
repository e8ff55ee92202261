// Stand-in for the Braintree Android SDK's PayPal flow (com.braintreepayments.api: BraintreeClient, PayPalClient,
// PayPalListener, PayPalCheckoutRequest, PayPalVaultRequest, PayPalAccountNonce, PayPalDataCollector,
// UserCanceledException), which no registry serves here; only the members the app calls. No PayPal page opens:
// tokenizePayPalAccount answers the listener at once, with a nonce when a test has set PayPalClient.nonce, else with
// UserCanceledException (cancelled: not paid).
package com.braintreepayments.api

import android.app.Activity
import android.content.Context

/** The Braintree client for one client token (authorization). */
class BraintreeClient(val context: Context, val authorization: String)

/** Collects the device data PayPal asks for with a payment; nothing is collected here. */
class PayPalDataCollector(val braintreeClient: BraintreeClient)

/** What PayPal answers a tokenization with. */
interface PayPalListener {
    fun onPayPalSuccess(payPalAccountNonce: PayPalAccountNonce)

    fun onPayPalError(error: Exception)
}

/** A PayPal request: a one-time checkout of an amount, or a vault (billing agreement, no amount). */
sealed class PayPalRequest

class PayPalCheckoutRequest(val amount: String, val hasUserLocationConsent: Boolean) : PayPalRequest() {
    var currencyCode: String? = null
}

class PayPalVaultRequest(val hasUserLocationConsent: Boolean) : PayPalRequest()

/** The one-time nonce of the customer's PayPal account that the merchant's server pays with. */
class PayPalAccountNonce(val string: String)

class UserCanceledException(message: String) : Exception(message)

class PayPalClient(val activity: Activity, val braintreeClient: BraintreeClient) {
    private var listener: PayPalListener? = null

    fun clearActiveBrowserSwitchRequests(context: Context) = Unit

    fun setListener(listener: PayPalListener) {
        this.listener = listener
    }

    fun tokenizePayPalAccount(activity: Activity, payPalRequest: PayPalRequest) {
        lastRequest = payPalRequest
        val nonce = nonce
        if (nonce != null) {
            listener?.onPayPalSuccess(PayPalAccountNonce(nonce))
        } else {
            listener?.onPayPalError(UserCanceledException("User canceled PayPal."))
        }
    }

    companion object {
        /** The nonce the next tokenization returns; null cancels it. A test's own call sets it. */
        @JvmStatic
        var nonce: String? = null

        /** The last request PayPal was asked to tokenize. */
        @JvmStatic
        var lastRequest: PayPalRequest? = null
    }
}
