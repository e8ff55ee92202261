/*
 * Parcelable contract for order return data: methods, reasons, items and optional courier dates.
 */
package com.prirovan.core.data

import android.os.Parcelable

interface CoreOrderReturn: Parcelable {
    val returnMethods: List<CoreOrderReturnMethod>
    val reasonOptions: List<CoreOrderReasonOption>
    val items: List<CoreCartProduct>
    val courierDates: List<CoreCourierDate>?
}
