/*
 * Parcelable record of the chosen delivery method, payment method and pickup point, each
 * defaulting to null; its three fields override PickupPointSnapshot members, so it can be used
 * wherever that snapshot is expected.
 */
package com.prirovan.app.data

import android.os.Parcelable
import app.data.PickupPointSnapshot
import com.prirovan.app.domain.payment.PaymentMethod
import com.prirovan.core.data.CoreDeliveryMethod
import com.prirovan.core.data.CorePickupPoint
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckoutSavedData(
    override val deliveryMethod: CoreDeliveryMethod? = null,
    override val paymentMethod: PaymentMethod? = null,
    override val pickupPoint: CorePickupPoint? = null,
) : Parcelable, PickupPointSnapshot
