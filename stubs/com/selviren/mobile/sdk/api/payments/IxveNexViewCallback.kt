// Stand-in for the pay-later view callback of the payment SDK under com.selviren.mobile.sdk (api.payments),
// which no registry serves here. Member names are those the app implements.
package com.selviren.mobile.sdk.api.payments

interface IxveNexViewCallback {
    /** The form is loaded. */
    fun a(view: IxveNexView)

    /** The payment review is loaded (initialLoad) with its height. */
    fun b(view: IxveNexView, initialLoad: Boolean, height: String?)

    /** An error occurred. */
    fun c(view: IxveNexView, error: KlarnaPaymentsSDKError)

    /** The view is initialized. */
    fun d(view: IxveNexView)

    /** The provider hid its loading indicator, with the height. */
    fun e(view: IxveNexView, clientDidHideLoading: Boolean, height: String?)

    /** The authorization finished. */
    fun f(view: IxveNexView, approved: Boolean, authorizationToken: String?, finalizeRequired: Boolean?)

    /** The form's height changed. */
    fun g(view: IxveNexView, heightDidChangeHint: Boolean)
}
