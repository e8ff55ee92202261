/*
 * Parcelable implementation of the order return contract that also holds the next available
 * courier date. writeToParcel emits each list as a size followed by its items. It then writes the
 * date through serialization, then the courier dates behind a presence flag. The Parcel
 * constructor reads back the same sequence, so both sides must change together.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate

data class CoreOrderReturnData(
    override val returnMethods: List<CoreOrderReturnMethod>,
    override val reasonOptions: List<CoreOrderReasonOption>,
    override val items: List<CoreCartProduct>,
    val nextAvailableCourierDate: LocalDate,
    override val courierDates: List<CoreCourierDate>?
) : CoreOrderReturn {
    // Lists are read as a size followed by the items, without per-item markers
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { CoreOrderReturnMethod.CREATOR.createFromParcel(parcel) },
        List(parcel.readInt()) { CoreOrderReasonOption.CREATOR.createFromParcel(parcel) },
        List(parcel.readInt()) { CoreCartProduct.CREATOR.createFromParcel(parcel) },
        parcel.readSerializable() as LocalDate,
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { CoreCourierDate.CREATOR.createFromParcel(parcel) }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(returnMethods.size)
        returnMethods.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(reasonOptions.size)
        reasonOptions.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(items.size)
        items.forEach {
            it.writeToParcel(parcel, flags)
        }
        // The reader casts this to a non-null LocalDate, so a null here would fail at the cast
        // when the object is read.
        parcel.writeSerializable(nextAvailableCourierDate)
        // A 1 before the size marks a present list, and a lone 0 marks null. For example, two
        // dates write 1, 2 and then both dates, while null writes only 0.
        courierDates?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { date ->
                date.writeToParcel(parcel, flags)
            }
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CoreOrderReturnData> {
        override fun createFromParcel(parcel: Parcel): CoreOrderReturnData {
            return CoreOrderReturnData(parcel)
        }

        override fun newArray(size: Int): Array<CoreOrderReturnData?> {
            return arrayOfNulls(size)
        }
    }


}
