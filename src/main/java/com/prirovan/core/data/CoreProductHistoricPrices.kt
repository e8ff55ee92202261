/*
 * Holds a product's final and regular prices plus an optional historic price, discount percentages
 * and discount sticker, with value equality and a hand-written Parcel format. Moshi builds it from
 * JSON through the adapter that @JsonClass asks to be generated. Each nullable field goes into the
 * parcel as a 0/1 flag, followed by the value only when the flag is 1, and the creator reads the
 * fields back in the order they were written.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
class CoreProductHistoricPrices(
    val finalPrice: Double,
val regularPrice: Double,
val historicPrice: Double?,
val discountPercentage: Int?,
val historicDiscountPercentage: Int?,
val discountSticker: CoreDiscountSticker?
) : Parcelable {
override fun describeContents(): Int {
return 0
}

override fun equals(other: Any?): Boolean {
if (this === other) return true
if (other !is CoreProductHistoricPrices) return false
// compareTo gives a total order on Double, so two NaN prices count as equal while 0.0 and -0.0 do
// not, which keeps equals in line with hashCode.
if (finalPrice.compareTo(other.finalPrice) != 0) return false
if (regularPrice.compareTo(other.regularPrice) != 0) return false
// compared with equals() on the boxed values, not as IEEE numbers
if (historicPrice as Any? != other.historicPrice) return false
if (discountPercentage != other.discountPercentage) return false
if (historicDiscountPercentage != other.historicDiscountPercentage) return false
if (discountSticker != other.discountSticker) return false
return true
}

override fun hashCode(): Int {
var result = finalPrice.hashCode()
result = 31 * result + regularPrice.hashCode()
result = 31 * result + (historicPrice?.hashCode() ?: 0)
result = 31 * result + (discountPercentage?.hashCode() ?: 0)
result = 31 * result + (historicDiscountPercentage?.hashCode() ?: 0)
result = 31 * result + (discountSticker?.hashCode() ?: 0)
return result
}

override fun toString(): String {
return "CoreProductHistoricPrices(finalPrice=$finalPrice, regularPrice=$regularPrice, historicPrice=$historicPrice, discountPercentage=$discountPercentage, historicDiscountPercentage=$historicDiscountPercentage, discountSticker=$discountSticker)"
}

override fun writeToParcel(dest: Parcel, flags: Int) {
with(dest) {
writeDouble(finalPrice)
writeDouble(regularPrice)
// For historicPrice 12.5 the parcel receives 1 and then 12.5; for null only 0 is written and no
// double follows.
if (historicPrice == null) {
writeInt(0)
} else {
writeInt(1)
writeDouble(historicPrice)
}
if (discountPercentage == null) {
writeInt(0)
} else {
writeInt(1)
writeInt(discountPercentage)
}
if (historicDiscountPercentage == null) {
writeInt(0)
} else {
writeInt(1)
writeInt(historicDiscountPercentage)
}
if (discountSticker == null) {
writeInt(0)
} else {
writeInt(1)
discountSticker.writeToParcel(dest, flags)
}
}
}

class ParcelCreator : Parcelable.Creator<CoreProductHistoricPrices> {
override fun createFromParcel(parcel: Parcel): CoreProductHistoricPrices {
return with(parcel) {
// Arguments are evaluated top to bottom, so each readInt() flag is consumed just before the value
// it guards, in the same order writeToParcel used.
CoreProductHistoricPrices(
readDouble(),
readDouble(),
if (readInt() == 0) null else readDouble(),
if (readInt() == 0) null else readInt(),
if (readInt() == 0) null else readInt(),
if (readInt() == 0) null else parcelableCreator<CoreDiscountSticker>().createFromParcel(parcel)
)
}
}

override fun newArray(size: Int) = arrayOfNulls<CoreProductHistoricPrices>(size)
}

companion object {
@JvmField
val CREATOR: Parcelable.Creator<CoreProductHistoricPrices> = ParcelCreator()
}
}
