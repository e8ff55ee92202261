/*
 * Parcelable short address with required first and last names and an optional phone number.
 */
package com.prirovan.app.data

import android.os.Parcelable
import com.prirovan.core.data.CorePhoneNumber
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomerShippingShortAddress(
    val firstName: String,
    val lastName: String,
    val phone: CorePhoneNumber?,
) : Parcelable
