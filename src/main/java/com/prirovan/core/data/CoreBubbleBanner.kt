/*
 * Holds one banner's category ids, text, colors and optional coupon code and icon URL as an
 * immutable value that Android can pass through a Parcel. equals and hashCode cover all six
 * fields, so two banners with the same data compare equal even when they are different instances.
 * writeToParcel and BubbleBannerCreator.createFromParcel must visit the fields in the same order:
 * the id count, each id, then the five strings.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable

class CoreBubbleBanner(
    val categoryIds: Set<String>,
    val text: String,
    val backgroundColor: String,
    val textColor: String,
    val couponCode: String?,
    val iconUrl: String?
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoreBubbleBanner) return false

        // Set equality ignores order, so banners whose ids were read in a different order still
        // compare equal, and the set's hashCode is order-independent too.
        if (categoryIds != other.categoryIds) return false
        if (text != other.text) return false
        if (backgroundColor != other.backgroundColor) return false
        if (textColor != other.textColor) return false
        if (couponCode != other.couponCode) return false
        if (iconUrl != other.iconUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = categoryIds.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + backgroundColor.hashCode()
        result = 31 * result + textColor.hashCode()
        result = 31 * result + (couponCode?.hashCode() ?: 0)
        result = 31 * result + (iconUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CoreBubbleBanner(categoryIds=$categoryIds, text=$text, backgroundColor=$backgroundColor, textColor=$textColor, couponCode=$couponCode, iconUrl=$iconUrl)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so the reader knows how many id strings follow; a set holds no
        // duplicates, so the count matches the strings written.
        dest.writeInt(categoryIds.size)
        for (c in categoryIds) {
            dest.writeString(c)
        }
        dest.writeString(text)
        dest.writeString(backgroundColor)
        dest.writeString(textColor)
        // couponCode and iconUrl may be null; Parcel.writeString records a null and readString
        // gives it back as null.
        dest.writeString(couponCode)
        dest.writeString(iconUrl)
    }

    class BubbleBannerCreator : Parcelable.Creator<CoreBubbleBanner> {
        override fun createFromParcel(parcel: Parcel): CoreBubbleBanner {
            val categoryIdsSize = parcel.readInt()
            // LinkedHashSet keeps the ids in the order they were written, which is the source
            // set's iteration order.
            val categoryIds: MutableSet<String> = LinkedHashSet(categoryIdsSize)
            for (i in 0 until categoryIdsSize) {
                categoryIds.add(parcel.readString()!!)
            }
            // The first three strings are required by the constructor, so !! throws if the Parcel
            // holds null there; the last two stay nullable.
            return CoreBubbleBanner(
                categoryIds,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(i: Int): Array<CoreBubbleBanner?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoreBubbleBanner> = BubbleBannerCreator()
    }
}
