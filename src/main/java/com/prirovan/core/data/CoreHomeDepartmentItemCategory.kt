/*
 * Holds a category's id, image and name and flattens them into an Android Parcel so the object can
 * be passed between components. CREATOR hands the Parcel to the secondary constructor, which reads
 * the fields back in the same order that writeToParcel writes them.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable

data class CoreHomeDepartmentItemCategory(
    val categoryId: Long,
    val image: String,
    val name: String
) : Parcelable {
    /**
     * Each string read uses !!, so a parcel holding a null string throws here, because image and
     * name are non-null.
     */
    constructor(source: Parcel) : this(
        source.readLong(),
        source.readString()!!,
        source.readString()!!
    )

    override fun writeToParcel(writeParcel: Parcel, flags: Int) = writeParcel.run {
        writeLong(categoryId)
        writeString(image)
        writeString(name)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoreHomeDepartmentItemCategory> =
            object : Parcelable.Creator<CoreHomeDepartmentItemCategory> {
                override fun createFromParcel(source: Parcel): CoreHomeDepartmentItemCategory =
                    CoreHomeDepartmentItemCategory(source)

                override fun newArray(size: Int): Array<CoreHomeDepartmentItemCategory?> =
                    arrayOfNulls(size)
            }
    }
}
