/*
 * Holds a graphic bar banner's image URL, aspect ratio, ordering values, corner radius, optional
 * product ids and redirect, with value equality and a hand-written Parcel format. writeToParcel
 * writes the fields in a fixed order and the nested ParcelCreator reads them back in that same
 * order, so the two must change together.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable

class CoreProductGraphicBarBanner(
    private val imageUrl: String,
private val ratio: Float,
private val sectionOrder: Int,
private val additionalOrder: Int,
private val radius: Int,
private val productIds: List<Long>?,
private val redirect: CoreRedirect
) : Parcelable {
override fun describeContents(): Int {
return 0
}

override fun equals(other: Any?): Boolean {
if (this === other) return true
if (other !is CoreProductGraphicBarBanner) return false
if (imageUrl != other.imageUrl) return false
// Float compareTo treats NaN as equal to NaN and 0.0 as unequal to -0.0, which matches
// ratio.hashCode(), so banners that are equal also hash alike.
if (ratio.compareTo(other.ratio) != 0) return false
if (sectionOrder != other.sectionOrder) return false
if (additionalOrder != other.additionalOrder) return false
if (radius != other.radius) return false
if (productIds != other.productIds) return false
if (redirect != other.redirect) return false
return true
}

override fun hashCode(): Int {
var result = imageUrl.hashCode()
result = 31 * result + ratio.hashCode()
result = 31 * result + sectionOrder
result = 31 * result + additionalOrder
result = 31 * result + radius
result = 31 * result + (productIds?.hashCode() ?: 0)
result = 31 * result + redirect.hashCode()
return result
}

override fun toString(): String {
return "CoreProductGraphicBarBanner(imageUrl=$imageUrl, ratio=$ratio, sectionOrder=$sectionOrder, additionalOrder=$additionalOrder, radius=$radius, productIds=$productIds, redirect=$redirect)"
}

override fun writeToParcel(dest: Parcel, flags: Int) {
with(dest) {
writeString(imageUrl)
writeFloat(ratio)
writeInt(sectionOrder)
writeInt(additionalOrder)
writeInt(radius)
// A 0/1 flag marks whether the list exists: ids [5, 9] write 1, 2, 5, 9, while null writes only 0.
if (productIds == null) {
writeInt(0)
} else {
writeInt(1)
writeInt(productIds.size)
productIds.forEach {
writeLong(it)
}
}
redirect.writeToParcel(dest, flags)
}
}

class ParcelCreator : Parcelable.Creator<CoreProductGraphicBarBanner> {
override fun createFromParcel(parcel: Parcel): CoreProductGraphicBarBanner {
return with(parcel) {
CoreProductGraphicBarBanner(
readString()!!,
readFloat(),
readInt(),
readInt(),
readInt(),
if (readInt() == 0) null else {
val size = this.readInt()
val productIdsList = ArrayList<Long>(size)
repeat(size) {
val productId = this.readLong()
productIdsList.add(productId)
}
productIdsList
},
CoreRedirect.CREATOR.createFromParcel(parcel)
)
}
}

override fun newArray(size: Int) = arrayOfNulls<CoreProductGraphicBarBanner>(size)
}

companion object {
@JvmField
val CREATOR: Parcelable.Creator<CoreProductGraphicBarBanner> = ParcelCreator()
}
}
