/*
 * Holds one coupon sticker's display and coupon data, which Android components can pass as a
 * Parcelable and Moshi can read from or write to JSON. The Parcel constructor and writeToParcel
 * must keep the same field order, because a Parcel stores values without names.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi uses CoreSeptenaryCouponStickerJsonAdapter from this package for
 * this type.
 */
@JsonClass(generateAdapter = true)
data class CoreSeptenaryCouponSticker(
    val stickerId: String,
    val color: String,
    val text: String,
    val backgroundColor: String,
    val borderColor: String,
    val expiredDate: String?,
    val version: String?,
    val icon: String?,
    val couponCode: String,
    val isAutomaticallyCreated: Boolean
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Each !! read throws if a
     * required string comes back null, and the flag is true for any nonzero int.
     */
    constructor(parcel: Parcel): this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stickerId)
        parcel.writeString(color)
        parcel.writeString(text)
        parcel.writeString(backgroundColor)
        parcel.writeString(borderColor)
        parcel.writeString(expiredDate)
        parcel.writeString(version)
        parcel.writeString(icon)
        parcel.writeString(couponCode)
        // The flag is stored as 1 for true and 0 for false, which matches the readInt() != 0 check
        // in the Parcel constructor.
        parcel.writeInt(if (isAutomaticallyCreated) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through the static CREATOR field that this named companion object
     * provides.
     */
    companion object CREATOR : Parcelable.Creator<CoreSeptenaryCouponSticker> {
        override fun createFromParcel(parcel: Parcel): CoreSeptenaryCouponSticker {
            return CoreSeptenaryCouponSticker(parcel)
        }

        override fun newArray(size: Int): Array<CoreSeptenaryCouponSticker?> {
            return arrayOfNulls(size)
        }
    }
}
