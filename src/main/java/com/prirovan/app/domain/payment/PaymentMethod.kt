/*
 * Parcelable payment method shown for selection, whose id satisfies PickupPointId and which
 * carries optional analytics data.
 */
package com.prirovan.app.domain.payment

import android.os.Parcelable
import app.data.PickupPointId
import kotlinx.parcelize.Parcelize
import app.payment.model.PaymentItem

@Parcelize
data class PaymentMethod(
    override val id: String,
    val teaser: PaymentItem,
    val title: String,
    val logoUrl: String,
    val disabled: Boolean,
    val titleRes: Int?,
    val analytics: PaymentMethodAnalytics?,
) : Parcelable, PickupPointId
