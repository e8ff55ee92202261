/*
 * Describes one tile with its nested categories and collections, and parcels all of it.
 * writeToParcel writes the single-value fields, then each list as a count followed by its items.
 * The Parcel constructor reads that exact sequence back and hands each element to its type's
 * CREATOR, so any change to the field order has to be made on both sides.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable

data class CoreHomeDepartmentItemTile(
    val type: CoreHomeDepartmentItemTileType,
    val name: String,
    val categories: List<CoreHomeDepartmentItemTileCategory>,
    val collections: List<CoreCollection>,
    val backgroundColorDark: String?,
    val backgroundColorLight: String?,
    val externalUrl: String?,
    val productSku: String?,
    val dashboardSectionOrder: Int?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoreHomeDepartmentItemTile> =
            object : Parcelable.Creator<CoreHomeDepartmentItemTile> {
                override fun createFromParcel(source: Parcel): CoreHomeDepartmentItemTile =
                    CoreHomeDepartmentItemTile(source)

                override fun newArray(size: Int): Array<CoreHomeDepartmentItemTile?> =
                    arrayOfNulls(size)
            }
    }

    /**
     * MutableList(n) runs its lambda n times, so the count read just before each list decides how
     * many elements are taken from the parcel; for example, a count of 2 reads two categories.
     */
    constructor(source: Parcel) : this(
        CoreHomeDepartmentItemTileType.valueOf(source.readString()!!),
        source.readString()!!,
        MutableList(source.readInt()) { CoreHomeDepartmentItemTileCategory.CREATOR.createFromParcel(source) },
        MutableList(source.readInt()) { CoreCollection.CREATOR.createFromParcel(source) },
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        if (source.readInt() == 0) null else source.readInt()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        // The enum is stored by constant name, so valueOf matches it by name on read, not by
        // position.
        writeString(type.name)
        writeString(name)
        writeInt(categories.size)
        categories.forEach { it.writeToParcel(this, flags) }
        writeInt(collections.size)
        collections.forEach { it.writeToParcel(this, flags) }
        writeString(backgroundColorDark)
        writeString(backgroundColorLight)
        writeString(externalUrl)
        writeString(productSku)
        // A flag comes before the optional order: null writes 0 alone, while 5 writes 1 and then
        // 5, and the constructor reads it back the same way.
        if (dashboardSectionOrder == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(dashboardSectionOrder)
        }
    }
}
