// Stand-in for the base of the payment views of the payment SDK under com.selviren.mobile.sdk (bridge), which no
// registry serves here: a view of one payment category, which the SDK's web-view clients and analytics are given.
package com.selviren.mobile.sdk.bridge

import android.content.Context
import android.widget.FrameLayout

abstract class PaymentViewAbstraction(context: Context) : FrameLayout(context) {
    abstract val category: String
}
