/*
 * Holds banner content and colours for a set of category ids, with hand-written Parcelable
 * support. writeToParcel writes the id count, then each id, then seven nullable strings.
 * createFromParcel must read them back in exactly that order.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable

data class CoreCategoryBanner(
    val categoryIds: Set<String>,
    val htmlText: String?,
    val couponCode: String?,
    val backgroundColor: String?,
    val textColor: String?,
    val imageUrl: String?,
    val additionalText: String?,
    val additionalTextColor: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        // The count prefix tells the reader how many id strings follow.
        writeInt(categoryIds.size)
        categoryIds.forEach {
            writeString(it)
        }
        writeString(htmlText)
        writeString(couponCode)
        writeString(backgroundColor)
        writeString(textColor)
        writeString(imageUrl)
        writeString(additionalText)
        writeString(additionalTextColor)
    }

    companion object CREATOR : Parcelable.Creator<CoreCategoryBanner> {

        /**
         * The set is built as MutableSet<String?> and cast to Set<String>, which is unchecked.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            CoreCategoryBanner(
                // ids are added exactly as read, without null checks
                categoryIds = mutableSetOf<String?>().apply {
                    // readInt() is evaluated once to build the range, so it reads the count before
                    // any id.
                    for (i in 0 until readInt()) {
                        add(readString())
                    }
                } as Set<String>,
                htmlText = readString(),
                couponCode = readString(),
                backgroundColor = readString(),
                textColor = readString(),
                imageUrl = readString(),
                additionalText = readString(),
                additionalTextColor = readString()
            )
        }

        /**
         * Required by Parcelable.Creator for typed arrays.
         */
        override fun newArray(size: Int): Array<CoreCategoryBanner?> = arrayOfNulls(size)
    }
}
