/*
 * Models a shop category that nests child categories of the same type and may carry a style, and
 * moves the whole tree through an Android Parcel. Each list of children is written inline, depth
 * first, after a count of its entries. Reading rebuilds the tree by calling the Parcel constructor
 * recursively in the same order.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable

import app.data.ItemsHolder

data class CoreShopCategorySimple(
    val id: Long,
    val name: String,
    val level: Int,
    val externalLink: String?,
    override val categories: List<CoreShopCategorySimple>,
    val style: CoreShopCategoryStyle?
) : ItemsHolder, Parcelable {

    constructor(parcel: Parcel): this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        mutableListOf<CoreShopCategorySimple>().apply {
            // Reads the count written by writeToParcel, then one full child subtree for each
            // entry. A count of zero yields an empty list.
            val size = parcel.readInt()
            for(i in 0 until size) {
                add(CoreShopCategorySimple(parcel))
            }
        },
        if(parcel.readInt() == 0) null else CoreShopCategoryStyle(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeInt(level)
        parcel.writeString(externalLink)

        parcel.writeInt(categories.size)
        // For example, two leaf children each write id, name, level, link, a child count of 0 and
        // a style flag, all before this category's own style flag.
        categories.forEach {
            it.writeToParcel(parcel, flags)
        }

        // The 0 or 1 marker is needed because the reader cannot otherwise tell whether style
        // fields follow.
        if(style == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            style.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CoreShopCategorySimple> {
        override fun createFromParcel(parcel: Parcel): CoreShopCategorySimple {
            return CoreShopCategorySimple(parcel)
        }

        override fun newArray(size: Int): Array<CoreShopCategorySimple?> {
            return arrayOfNulls(size)
        }
    }

}
