/*
 * A return record that flattens into a Parcel. The state enum goes in by its name, the date as a
 * Serializable, and the nested prices object behind a presence flag. ReturnCreator reads the slots
 * back in the same order.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDateTime
import kotlinx.parcelize.parcelableCreator

data class CoreReturn(val returnId: String, val rmaNumber: String, val state: CoreReturnState,
                      val createdAt: LocalDateTime, val quantity: Int, val image: String?,
                      val returnRefundAlternativePrices: CoreReturnRefundAlternativePrices?)
    : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(returnId)
        writeString(rmaNumber)
        writeString(state.name)
        writeSerializable(createdAt)
        writeInt(quantity)
        writeString(image)
        // A flag of 0 means null. A flag of 1 is followed by the nested object's own fields,
        // written into this same parcel.
        if (returnRefundAlternativePrices == null) writeInt(0) else {
            writeInt(1)
            with(returnRefundAlternativePrices) { writeToParcel(dest, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = ReturnCreator()
    }

    class ReturnCreator : Parcelable.Creator<CoreReturn> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            // Arguments are read left to right, which matches the write order. valueOf throws if
            // the stored state name matches no constant. parcelableCreator supplies the nested
            // class's creator so it can read its inline fields.
            CoreReturn(readString()!!, readString()!!, CoreReturnState.valueOf(readString()!!),
                       readSerializable() as LocalDateTime, readInt(), readString(),
                       if (readInt() == 0) null else
                           parcelableCreator<CoreReturnRefundAlternativePrices>().createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<CoreReturn?> {
            return arrayOfNulls(size)
        }

    }
}
