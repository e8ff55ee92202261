/*
 * Parcels a courier pickup address and date for a return. writeToParcel and createFromParcel must
 * keep the same order: address first, then date.
 */
package com.prirovan.app.data

import android.os.Parcel
import android.os.Parcelable
import com.prirovan.core.data.CoreCustomerShippingAddress
import java.time.LocalDate

data class OrderReturnCourierData (
  val address: CoreCustomerShippingAddress,
  val courierDate: LocalDate
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeParcelable(address, flags)
        // LocalDate goes through Java serialization, so the reader casts the result of
        // readSerializable back to LocalDate.
        writeSerializable(courierDate)
        return@run
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OrderReturnCourierData> {
        override fun createFromParcel(parcel: Parcel): OrderReturnCourierData = parcel.run {
            OrderReturnCourierData(
                readParcelable(OrderReturnCourierData::class.java.classLoader)!!,
                readSerializable() as LocalDate
            )
        }

        override fun newArray(size: Int): Array<OrderReturnCourierData?> = arrayOfNulls(size)
    }
}
