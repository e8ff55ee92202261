/*
 * Parcelable starting state for checkout: the cart, the offered delivery methods, saved choices
 * and a company-billing availability flag, none of them defaulted.
 */
package com.prirovan.app.data

import android.os.Parcelable
import com.prirovan.core.data.CoreCart
import com.prirovan.core.data.CoreDeliveryMethod
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckoutInitialData(
    val cart: CoreCart,
    val deliveryMethods: List<CoreDeliveryMethod>,
    val saved: CheckoutSavedData,
    val billingForCompanyAvailable: Boolean,
) : Parcelable
