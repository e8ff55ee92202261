/*
 * Parcelable checkout shipping address with an optional full core address and an optional short
 * name-and-phone address.
 */
package com.prirovan.app.data

import android.os.Parcelable
import com.prirovan.core.data.CoreCustomerShippingAddress
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckoutCustomerShippingAddress(
    val fullAddress: CoreCustomerShippingAddress? = null,
    val shortAddress: CustomerShippingShortAddress? = null,
) : Parcelable
