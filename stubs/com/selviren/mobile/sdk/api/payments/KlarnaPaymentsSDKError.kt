// Stand-in for the payment error of the payment SDK under com.selviren.mobile.sdk (api.payments),
// which no registry serves here.
package com.selviren.mobile.sdk.api.payments

class KlarnaPaymentsSDKError(val name: String, val message: String)
