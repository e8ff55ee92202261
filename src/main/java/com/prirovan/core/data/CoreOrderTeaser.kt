/*
 * Holds a summary of one order, implements the OrderSummary members, and flattens it to and from
 * an Android Parcel. The writer and the creator handle fields in the same fixed order. Enums are
 * stored as their constant names, the creation time as a Serializable, and the optional
 * alternative prices behind a 0/1 presence int.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable
import app.data.OrderSummary
import java.time.LocalDateTime
import kotlinx.parcelize.parcelableCreator

data class CoreOrderTeaser(
    override val orderId: String,
    override val source: CoreOrderSource,
    override val transactionNumber: String?,
    val productsQuantity: Int,
    override val status: CoreOrderStatus,
    override val createdAt: LocalDateTime,
    val finalPrice: Double,
    val currency: String,
    val image: String,
    val alternativePrices: CoreAlternativePrices?
) : Parcelable, OrderSummary {

    override fun describeContents() = 0

    override fun writeToParcel(writeTo: Parcel, flags: Int) {
        writeTo.writeString(orderId)
        // Because the enum name is written, enumValueOf on read throws IllegalArgumentException if
        // the reading side has no constant with that name.
        writeTo.writeString(source.name)
        writeTo.writeString(transactionNumber)
        writeTo.writeInt(productsQuantity)
        writeTo.writeString(status.name)
        writeTo.writeSerializable(createdAt)
        writeTo.writeDouble(finalPrice)
        writeTo.writeString(currency)
        writeTo.writeString(image)
        // Writes 1 followed by the prices' own parcel data, or just 0 when there are none.
        alternativePrices?.let {
            writeTo.writeInt(1)
            it.writeToParcel(writeTo, flags)
        } ?: run {
            writeTo.writeInt(0)
        }
    }

    class CoreOrderTeaserCreator : Parcelable.Creator<CoreOrderTeaser> {
        /**
         * createdAt is cast back to LocalDateTime. The alternative prices are read through
         * parcelableCreator, which finds the CREATOR of CoreAlternativePrices, and a 0 flag leaves
         * them null.
         */
        override fun createFromParcel(parcel: Parcel) = CoreOrderTeaser(
            orderId = parcel.readString()!!,
            source = enumValueOf(parcel.readString()!!),
            transactionNumber = parcel.readString(),
            productsQuantity = parcel.readInt(),
            status = enumValueOf(parcel.readString()!!),
            createdAt = parcel.readSerializable() as LocalDateTime,
            finalPrice = parcel.readDouble(),
            currency = parcel.readString()!!,
            image = parcel.readString()!!,
            alternativePrices =  if (parcel.readInt() == 0) null else parcelableCreator<CoreAlternativePrices>().createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<CoreOrderTeaser?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoreOrderTeaser> = CoreOrderTeaserCreator()
    }
}
