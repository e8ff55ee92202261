/*
 * Bundles what a complaint about an order needs, namely return methods, reason options, affected
 * items, courier dates, resolution options and defect dates, behind the CoreOrderReturn interface,
 * and flattens it into an Android parcel by hand. Each list is written as a count followed by its
 * elements through their own writeToParcel. The creator reads everything back in exactly that
 * order, so the two methods must change together. The nullable courier list gets an extra presence
 * flag ahead of its count.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate

data class CoreOrderComplaintData (
    override val returnMethods: List<CoreOrderReturnMethod>,
    override val reasonOptions: List<CoreOrderReasonOption>,
    override val items: List<CoreCartProduct>,
    val nextAvailableCourierDate: LocalDate,
    override val courierDates: List<CoreCourierDate>?,
    val resolutionOptions: List<CoreOrderResolutionOption>,
    val defectDates: List<CoreOrderDefectDate>
): CoreOrderReturn {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(returnMethods.size)
        returnMethods.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(reasonOptions.size)
        reasonOptions.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(items.size)
        items.forEach { it.writeToParcel(dest, flags) }
        dest.writeSerializable(nextAvailableCourierDate)
        // Flag 0 marks a null list and nothing else follows; flag 1 is followed by the count and
        // elements, so an empty list (1, then 0) stays distinct from null.
        if (courierDates == null) {
            dest.writeInt(0)
        }
        else {
            dest.writeInt(1)
            dest.writeInt(courierDates.size)
            courierDates.forEach { (it as CoreCourierDate).writeToParcel(dest, flags) }
        }
        dest.writeInt(resolutionOptions.size)
        resolutionOptions.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(defectDates.size)
        defectDates.forEach { it.writeToParcel(dest, flags) }
    }

    class ParcelCreator: Parcelable.Creator<CoreOrderComplaintData> {
        override fun createFromParcel(parcel: Parcel): CoreOrderComplaintData {
            val returnMethodsSize = parcel.readInt()
            val returnMethods = ArrayList<CoreOrderReturnMethod>(returnMethodsSize)
            (1..returnMethodsSize).forEach { _ ->
                returnMethods.add(CoreOrderReturnMethod.CREATOR.createFromParcel(parcel))
            }

            val reasonOptionsSize = parcel.readInt()
            val reasonOptions = ArrayList<CoreOrderReasonOption>(reasonOptionsSize)
            (1..reasonOptionsSize).forEach { _ ->
                reasonOptions.add(CoreOrderReasonOption.CREATOR.createFromParcel(parcel))
            }

            val itemsSize = parcel.readInt()
            val items = ArrayList<CoreCartProduct>(itemsSize)
            (1..itemsSize).forEach { _ ->
                items.add(CoreCartProduct.CREATOR.createFromParcel(parcel))
            }

            // Read between the items and the courier flag, matching where writeToParcel put it.
            val nextAvailableCourierDate = parcel.readSerializable() as LocalDate

            val courierDatesFlag = parcel.readInt()
            val courierDates: List<CoreCourierDate>?
            if (courierDatesFlag == 0) {
                courierDates = null
            }
            else {
                val courierDatesSize = parcel.readInt()
                courierDates = ArrayList<CoreCourierDate>(courierDatesSize)
                (1..courierDatesSize).forEach { _ ->
                    (courierDates as ArrayList<CoreCourierDate>).add(CoreCourierDate.CREATOR.createFromParcel(parcel))
                }
            }

            val resolutionOptionsSize = parcel.readInt()
            val resolutionOptions = ArrayList<CoreOrderResolutionOption>(resolutionOptionsSize)
            (1..resolutionOptionsSize).forEach { _ ->
                resolutionOptions.add(CoreOrderResolutionOption.CREATOR.createFromParcel(parcel))
            }

            val defectDatesSize = parcel.readInt()
            val defectDates = ArrayList<CoreOrderDefectDate>(defectDatesSize)
            (1..defectDatesSize).forEach { _ ->
                defectDates.add(CoreOrderDefectDate.CREATOR.createFromParcel(parcel))
            }

            // Lists are built as ArrayLists but exposed only through read-only List properties.
            return CoreOrderComplaintData(
                returnMethods, reasonOptions, items, nextAvailableCourierDate, courierDates, resolutionOptions, defectDates
            )
        }

        override fun newArray(size: Int): Array<CoreOrderComplaintData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoreOrderComplaintData> = ParcelCreator()
    }
}
