/*
 * Holds the light and dark values of a category style and moves them through an Android Parcel.
 * The two strings are read back in the order they were written.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable

data class CoreShopCategoryStyle(
    val light: String,
    val dark: String
) : Parcelable {

    /**
     * Both reads use !!, so a null string in the parcel throws instead of producing a style.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(light)
        parcel.writeString(dark)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CoreShopCategoryStyle> {
        override fun createFromParcel(parcel: Parcel): CoreShopCategoryStyle {
            return CoreShopCategoryStyle(parcel)
        }

        override fun newArray(size: Int): Array<CoreShopCategoryStyle?> {
            return arrayOfNulls(size)
        }
    }

}
