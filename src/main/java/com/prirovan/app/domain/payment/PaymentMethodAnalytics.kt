/*
 * Parcelable analytics data attached to a payment method.
 */
package com.prirovan.app.domain.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentMethodAnalytics(
    val id: String,
    val isRedirectPayment: Boolean
) : Parcelable
