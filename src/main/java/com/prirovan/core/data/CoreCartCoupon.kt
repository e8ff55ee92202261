/*
 * Holds a cart coupon's id and code, asks Moshi for a JSON adapter, and implements Parcelable by
 * hand.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreCartCoupon(

    val couponId: Long,
    val code: String

) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Reads in the same order writeToParcel writes, long then string; a null code read back
     * throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(couponId)
        parcel.writeString(code)
    }

    companion object CREATOR : Parcelable.Creator<CoreCartCoupon> {
        override fun createFromParcel(parcel: Parcel): CoreCartCoupon {
            return CoreCartCoupon(parcel)
        }

        override fun newArray(size: Int): Array<CoreCartCoupon?> {
            return arrayOfNulls(size)
        }
    }
}
