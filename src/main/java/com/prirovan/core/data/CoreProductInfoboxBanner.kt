/*
 * Holds an infobox banner's HTML text, colors, optional icon URL and coupon code, optional product
 * ids and redirect, with value equality and a hand-written Parcel format. Getter methods expose
 * some of the private fields. writeToParcel and the nested ParcelCreator must handle the fields in
 * the same order: four required strings, two nullable strings, the flagged id list, and then the
 * redirect through CoreRedirect's own parcel code.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable

class CoreProductInfoboxBanner(
    private val htmlText: String,
private val backgroundColor: String,
private val textColor: String,
private val borderColor: String,
private val iconUrl: String?,
private val couponCode: String?,
private val productsIds: List<Long>?,
private val redirect: CoreRedirect
) : Parcelable {
fun getHtmlText(): String {
return htmlText
}
fun getBackgroundColor(): String {
return backgroundColor
}
fun getTextColor(): String {
return textColor
}
fun getCouponCode(): String? {
return couponCode
}
fun getProductsIds(): List<Long>? {
return productsIds
}
fun getRedirect(): CoreRedirect {
return redirect
}

override fun describeContents(): Int {
return 0
}

override fun equals(other: Any?): Boolean {
if (this === other) return true
if (other !is CoreProductInfoboxBanner) return false
if (htmlText != other.htmlText) return false
if (backgroundColor != other.backgroundColor) return false
if (textColor != other.textColor) return false
if (borderColor != other.borderColor) return false
if (iconUrl != other.iconUrl) return false
if (couponCode != other.couponCode) return false
if (productsIds != other.productsIds) return false
if (redirect != other.redirect) return false
return true
}

override fun hashCode(): Int {
var result = htmlText.hashCode()
result = 31 * result + backgroundColor.hashCode()
result = 31 * result + textColor.hashCode()
result = 31 * result + borderColor.hashCode()
// Null optional fields contribute 0, so two banners that are equal under equals() produce the same
// hash.
result = 31 * result + (iconUrl?.hashCode() ?: 0)
result = 31 * result + (couponCode?.hashCode() ?: 0)
result = 31 * result + (productsIds?.hashCode() ?: 0)
result = 31 * result + redirect.hashCode()
return result
}

override fun toString(): String {
return "CoreProductInfoboxBanner(htmlText=$htmlText, backgroundColor=$backgroundColor, textColor=$textColor, borderColor=$borderColor, iconUrl=$iconUrl, couponCode=$couponCode, productsIds=$productsIds, redirect=$redirect)"
}

override fun writeToParcel(dest: Parcel, flags: Int) {
with(dest) {
writeString(htmlText)
writeString(backgroundColor)
writeString(textColor)
writeString(borderColor)
// Parcel.writeString accepts null and readString() returns it as null, so these two strings need
// no presence flag.
writeString(iconUrl)
writeString(couponCode)
if (productsIds == null) {
writeInt(0)
} else {
writeInt(1)
writeInt(productsIds.size)
productsIds.forEach {
writeLong(it)
}
}
redirect.writeToParcel(dest, flags)
}
}

class ParcelCreator : Parcelable.Creator<CoreProductInfoboxBanner> {
override fun createFromParcel(parcel: Parcel): CoreProductInfoboxBanner {
return with(parcel) {
// The !! on the first four strings throws NullPointerException if the parcel holds null at those
// positions, for example when the write and read orders drift apart.
CoreProductInfoboxBanner(
readString()!!,
readString()!!,
readString()!!,
readString()!!,
readString(),
readString(),
if (readInt() == 0) null else {
val size = this.readInt()
val productsIdsList = ArrayList<Long>(size)
repeat(size) {
val productsId = this.readLong()
productsIdsList.add(productsId)
}
productsIdsList
},
CoreRedirect.CREATOR.createFromParcel(parcel)
)
}
}

override fun newArray(size: Int) = arrayOfNulls<CoreProductInfoboxBanner>(size)
}

companion object {
@JvmField
val CREATOR: Parcelable.Creator<CoreProductInfoboxBanner> = ParcelCreator()
}
}
