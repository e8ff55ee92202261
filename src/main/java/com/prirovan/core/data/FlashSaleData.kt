/*
 * Carries flash-sale display settings: texts, colours, image URLs, timer values and redirect
 * targets. It can travel between Android components as a Parcelable. writeToParcel flattens the
 * properties into a fixed sequence, and ParcelCreator reads that same sequence back to rebuild an
 * equal object. Nullable numbers and lists are stored behind a 0/1 presence flag. equals, hashCode
 * and toString are written by hand over the constructor properties, and the derived hasRedirection
 * is left out of all three.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDateTime

/**
 * Plain class with value semantics supplied by the manual equals and hashCode below.
 */
class FlashSaleData(
    val stickersIds: List<Int>,
    val text: String,
    val textColor: String,
    val imageUrlDashboard: String?,
    val imageUrlBar: String?,
    val headerBackgroundColor: String?,
    val promoSTECalculatedMoment: LocalDateTime?,
    val promoSecondsToEnd: Long?,
    val timerBackgroundColor: String,
    val timerColor: String,
    val priceBackgroundColor: String?,
    val priceBackgroundColorDM: String?,
    val borderColor: String,
    val iconUrl: String?,
    val priceColor: String?,
    val redirectCustomTagId: Int?,
    val redirectCustomTagName: String?,
    val redirectCategoryId: Long?,
    val redirectCategoryName: String?,
    val categoriesIds: List<Long>?,
    val dashboardIds: List<Long>?,
    val isCartRedirectActive: Boolean,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlashSaleData> = ParcelCreator()
    }

    /**
     * A category redirect needs both its id and its name, while a custom tag counts if either its
     * id or its name is present. For example, category id 5 with a null category name and no tag
     * data gives false; a tag name alone gives true.
     */
    val hasRedirection: Boolean =
        (redirectCategoryId != null && redirectCategoryName != null)
                || (redirectCustomTagId != null) || (redirectCustomTagName != null)

    override fun describeContents(): Int = 0

    /**
     * Compares every constructor property in declaration order and returns on the first mismatch.
     * Lists compare by their elements.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FlashSaleData) {
            return false
        }
        if (stickersIds != other.stickersIds) {
            return false
        }
        if (text != other.text) {
            return false
        }
        if (textColor != other.textColor) {
            return false
        }
        if (imageUrlDashboard != other.imageUrlDashboard) {
            return false
        }
        if (imageUrlBar != other.imageUrlBar) {
            return false
        }
        if (headerBackgroundColor != other.headerBackgroundColor) {
            return false
        }
        if (promoSTECalculatedMoment != other.promoSTECalculatedMoment) {
            return false
        }
        if (promoSecondsToEnd != other.promoSecondsToEnd) {
            return false
        }
        if (timerBackgroundColor != other.timerBackgroundColor) {
            return false
        }
        if (timerColor != other.timerColor) {
            return false
        }
        if (priceBackgroundColor != other.priceBackgroundColor) {
            return false
        }
        if (priceBackgroundColorDM != other.priceBackgroundColorDM) {
            return false
        }
        if (borderColor != other.borderColor) {
            return false
        }
        if (iconUrl != other.iconUrl) {
            return false
        }
        if (priceColor != other.priceColor) {
            return false
        }
        if (redirectCustomTagId != other.redirectCustomTagId) {
            return false
        }
        if (redirectCustomTagName != other.redirectCustomTagName) {
            return false
        }
        if (redirectCategoryId != other.redirectCategoryId) {
            return false
        }
        if (redirectCategoryName != other.redirectCategoryName) {
            return false
        }
        if (categoriesIds != other.categoriesIds) {
            return false
        }
        if (dashboardIds != other.dashboardIds) {
            return false
        }
        return isCartRedirectActive == other.isCartRedirectActive
    }

    /**
     * Combines the same properties equals compares, with multiplier 31, so objects that are equal
     * hash alike. A null property contributes 0.
     */
    override fun hashCode(): Int {
        var result = stickersIds.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + textColor.hashCode()
        result = 31 * result + (imageUrlDashboard?.hashCode() ?: 0)
        result = 31 * result + (imageUrlBar?.hashCode() ?: 0)
        result = 31 * result + (headerBackgroundColor?.hashCode() ?: 0)
        result = 31 * result + (promoSTECalculatedMoment?.hashCode() ?: 0)
        result = 31 * result + (promoSecondsToEnd?.hashCode() ?: 0)
        result = 31 * result + timerBackgroundColor.hashCode()
        result = 31 * result + timerColor.hashCode()
        result = 31 * result + (priceBackgroundColor?.hashCode() ?: 0)
        result = 31 * result + (priceBackgroundColorDM?.hashCode() ?: 0)
        result = 31 * result + borderColor.hashCode()
        result = 31 * result + (iconUrl?.hashCode() ?: 0)
        result = 31 * result + (priceColor?.hashCode() ?: 0)
        result = 31 * result + (redirectCustomTagId?.hashCode() ?: 0)
        result = 31 * result + (redirectCustomTagName?.hashCode() ?: 0)
        result = 31 * result + (redirectCategoryId?.hashCode() ?: 0)
        result = 31 * result + (redirectCategoryName?.hashCode() ?: 0)
        result = 31 * result + (categoriesIds?.hashCode() ?: 0)
        result = 31 * result + (dashboardIds?.hashCode() ?: 0)
        result = 31 * result + isCartRedirectActive.hashCode()
        return result
    }

    override fun toString(): String {
        return "FlashSaleData(" +
                "stickersIds=$stickersIds, " +
                "text=$text, " +
                "textColor=$textColor, " +
                "imageUrlDashboard=$imageUrlDashboard, " +
                "imageUrlBar=$imageUrlBar, " +
                "headerBackgroundColor=$headerBackgroundColor, " +
                "promoSTECalculatedMoment=$promoSTECalculatedMoment, " +
                "promoSecondsToEnd=$promoSecondsToEnd, " +
                "timerBackgroundColor=$timerBackgroundColor, " +
                "timerColor=$timerColor, " +
                "priceBackgroundColor=$priceBackgroundColor, " +
                "priceBackgroundColorDM=$priceBackgroundColorDM, " +
                "borderColor=$borderColor, " +
                "iconUrl=$iconUrl, " +
                "priceColor=$priceColor, " +
                "redirectCustomTagId=$redirectCustomTagId, " +
                "redirectCustomTagName=$redirectCustomTagName, " +
                "redirectCategoryId=$redirectCategoryId, " +
                "redirectCategoryName=$redirectCategoryName, " +
                "categoriesIds=$categoriesIds, " +
                "dashboardIds=$dashboardIds, " +
                "isCartRedirectActive=$isCartRedirectActive" +
                ")"
    }

    /**
     * The write order is a contract: createFromParcel reads in exactly this sequence. Adding,
     * removing or moving a field on one side only shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count comes first so the reader knows how many ints follow; [4, 9] writes 2, 4, 9.
        dest.writeInt(stickersIds.size)
        for (number in stickersIds) {
            dest.writeInt(number)
        }
        dest.writeString(text)
        dest.writeString(textColor)
        dest.writeString(imageUrlDashboard)
        dest.writeString(imageUrlBar)
        dest.writeString(headerBackgroundColor)
        // LocalDateTime goes through Java serialization, and the reader casts the result back to
        // LocalDateTime?.
        dest.writeSerializable(promoSTECalculatedMoment)
        val h = promoSecondsToEnd
        // A presence flag precedes the value, because a primitive long cannot hold null. For
        // example, 90 seconds writes 1 then 90L, and null writes only 0.
        if (h == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(h)
        }

        dest.writeString(timerBackgroundColor)
        dest.writeString(timerColor)
        dest.writeString(priceBackgroundColor)
        dest.writeString(priceBackgroundColorDM)
        dest.writeString(borderColor)
        dest.writeString(iconUrl)
        dest.writeString(priceColor)

        val p = redirectCustomTagId
        if (p == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(p)
        }
        dest.writeString(redirectCustomTagName)

        val r = redirectCategoryId
        if (r == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(r)
        }
        dest.writeString(redirectCategoryName)

        // Nullable lists use a flag, then a size, then the elements. For example, [3, 7] writes 1,
        // 2, 3L, 7L, and null writes only 0.
        val t = categoriesIds
        if (t == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(t.size)
            for (number in t) {
                dest.writeLong(number)
            }
        }

        val u = dashboardIds
        if (u == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(u.size)
            for (number in u) {
                dest.writeLong(number)
            }
        }
        // The boolean is stored as an int, and any non-zero value reads back as true.
        dest.writeInt(if (isCartRedirectActive) 1 else 0)
    }

    /**
     * Rebuilds instances from a parcel filled by writeToParcel, consuming values in the same
     * order.
     */
    class ParcelCreator : Parcelable.Creator<FlashSaleData> {
        override fun createFromParcel(parcel: Parcel): FlashSaleData {
            // Reads the size prefix of stickersIds and then exactly that many ints.
            val readInt1 = parcel.readInt()
            val arrayList1 = ArrayList<Int>(readInt1)
            for (i in 0 until readInt1) {
                arrayList1.add(parcel.readInt())
            }
            // Named arguments are evaluated in source order, so this list must stay in write
            // order. The !! on non-null strings throws if the parcel holds null at that position.
            return FlashSaleData(
                stickersIds = arrayList1,
                text = parcel.readString()!!,
                textColor = parcel.readString()!!,
                imageUrlDashboard = parcel.readString(),
                imageUrlBar = parcel.readString(),
                headerBackgroundColor = parcel.readString(),
                promoSTECalculatedMoment = parcel.readSerializable() as LocalDateTime?,
                promoSecondsToEnd = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                },
                timerBackgroundColor = parcel.readString()!!,
                timerColor = parcel.readString()!!,
                priceBackgroundColor = parcel.readString(),
                priceBackgroundColorDM = parcel.readString(),
                borderColor = parcel.readString()!!,
                iconUrl = parcel.readString(),
                priceColor = parcel.readString(),
                redirectCustomTagId = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                redirectCustomTagName = parcel.readString(),
                redirectCategoryId = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                },
                redirectCategoryName = parcel.readString(),
                categoriesIds = if (parcel.readInt() == 0) {
                    null
                } else {
                    // Only reached when the presence flag was non-zero; the next int is the
                    // element count.
                    val readInt = parcel.readInt()
                    val arrayList = ArrayList<Long>(readInt)
                    for (i in 0 until readInt) {
                        arrayList.add(parcel.readLong())
                    }
                    arrayList
                },
                dashboardIds = if (parcel.readInt() == 0) {
                    null
                } else {
                    val readInt = parcel.readInt()
                    val arrayList = ArrayList<Long>(readInt)
                    for (i in 0 until readInt) {
                        arrayList.add(parcel.readLong())
                    }
                    arrayList
                },
                isCartRedirectActive = parcel.readInt() != 0,
            )
        }

        /**
         * Used when a typed array of this class is unparcelled; the slots start as null.
         */
        override fun newArray(size: Int): Array<FlashSaleData?> {
            return arrayOfNulls(size)
        }
    }

}
