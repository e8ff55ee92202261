/*
 * Holds one return option for an order and copies it into and out of an Android Parcel by hand,
 * one field at a time. writeToParcel writes the scalars first. It writes each list as a count
 * followed by its elements and each enum as its constant name. Last, it hands off to the nested
 * payment. createFromParcel reads back in exactly this order, so any change to field order or
 * encoding must be made in both methods together, or every later read misaligns.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class CoreOrderReturnMethod(
    val id: String,
    val name: String,
    val type: CoreOrderReturnMethodType,
    val descLine1: String,
    val descLine2: String,
    val unavailable: Boolean,
    val logo: String,
    val returnableItemsIds: List<Long>,
    val unavailabilityReasons: List<CoreReturnMethodUnavailabilityReasonType>,
    val payment: CoreOrderReturnPayment
) : Parcelable {

    /**
     * True only for SELF_SHIPPING; every other type, UNKNOWN included, gives false.
     */
    val isSelfShipping: Boolean get() = type == CoreOrderReturnMethodType.SELF_SHIPPING

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        // The enum travels as its constant name, and valueOf on the read side throws
        // IllegalArgumentException if that name matches no constant.
        dest.writeString(type.name)
        dest.writeString(descLine1)
        dest.writeString(descLine2)
        // The Boolean is stored as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (unavailable) 1 else 0)
        dest.writeString(logo)
        // The size prefix tells the reader how many longs follow; for example, ids [5, 9] are
        // written as 2, 5, 9, and an empty list is just 0.
        dest.writeInt(returnableItemsIds.size)
        for (returnableItemId in returnableItemsIds) {
            dest.writeLong(returnableItemId)
        }
        dest.writeInt(unavailabilityReasons.size)
        for (unavailabilityReason in unavailabilityReasons) {
            dest.writeString(unavailabilityReason.name)
        }
        // The payment's fields are appended inline, with no class marker, so the reader must call
        // CoreOrderReturnPayment.createFromParcel at this same position.
        payment.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CoreOrderReturnMethod> {
        override fun createFromParcel(parcel: Parcel): CoreOrderReturnMethod {

            // Each !! throws if the string read is null; the writer only writes non-null
            // properties, so this holds while reads stay in step with writes.
            val id = parcel.readString()!!
            val name = parcel.readString()!!
            val type = CoreOrderReturnMethodType.valueOf(parcel.readString()!!)
            val descLine1 = parcel.readString()!!
            val descLine2 = parcel.readString()!!
            val unavailable = parcel.readInt() != 0
            val logo = parcel.readString()!!

            val returnableItemsIdsSize = parcel.readInt()
            val returnableItemsIds = ArrayList<Long>(returnableItemsIdsSize)
            for (i in 0 until returnableItemsIdsSize) {
                returnableItemsIds.add(parcel.readLong())
            }

            val unavailabilityReasonsSize = parcel.readInt()
            val unavailabilityReasons = ArrayList<CoreReturnMethodUnavailabilityReasonType>(unavailabilityReasonsSize)
            for (i in 0 until unavailabilityReasonsSize) {
                unavailabilityReasons.add(
                    CoreReturnMethodUnavailabilityReasonType.valueOf(
                        parcel.readString()!!
                    )
                )
            }

            // This is read last because the payment was written last, after both lists.
            val payment = CoreOrderReturnPayment.createFromParcel(parcel)

            return CoreOrderReturnMethod(
                id,
                name,
                type,
                descLine1,
                descLine2,
                unavailable,
                logo,
                returnableItemsIds,
                unavailabilityReasons,
                payment
            )
        }

        override fun newArray(size: Int): Array<CoreOrderReturnMethod?> {
            return arrayOfNulls(size)
        }
    }
}
