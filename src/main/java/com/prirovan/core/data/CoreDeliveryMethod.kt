/*
 * Parcelable delivery option with its prices, currency, payment methods and optional alternative
 * prices, usable wherever a CorePickupPointName is expected.
 */
package com.prirovan.core.data

import android.os.Parcelable
import common.CorePickupPointName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CoreDeliveryMethod(
    val type: CoreDeliveryMethodType,
    val apiValue: String,
    val title: String,
    val price: Double,
    val nonFreeShippingPrice: Double,
    val paymentMethodCollection: List<CorePaymentMethodTeaser>,
    val currency: String,
    val description: String,
    val logo: String,
    val alternativePrices: CoreDeliveryMethodAlternativePrices?
) : Parcelable, CorePickupPointName {
    /**
     * The interface's name comes from apiValue, not from the display title.
     */
    override val name: String
        get() = apiValue
}
