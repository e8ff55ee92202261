/*
 * Carries an image plus a redirect URL and name, and makes them parcelable. CREATOR hands the
 * Parcel to the secondary constructor, which reads the three strings in the order that
 * writeToParcel writes them.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable

data class CoreHomeDepartmentItemOptionalImage(
    val image: String,
    val redirectUrl: String,
    val redirectName: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoreHomeDepartmentItemOptionalImage> =
            object : Parcelable.Creator<CoreHomeDepartmentItemOptionalImage> {
                override fun createFromParcel(source: Parcel): CoreHomeDepartmentItemOptionalImage =
                    CoreHomeDepartmentItemOptionalImage(source)

                override fun newArray(size: Int): Array<CoreHomeDepartmentItemOptionalImage?> =
                    arrayOfNulls(size)
            }
    }

    /**
     * Each read uses !!, so a parcel holding a null string throws here instead of building an
     * object.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(image)
        writeString(redirectUrl)
        writeString(redirectName)
    }
}
