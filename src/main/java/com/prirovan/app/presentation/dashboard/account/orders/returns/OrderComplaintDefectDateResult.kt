/*
 * Carries a product being returned together with the defect date chosen for it, so the pair can
 * travel back as a navigation result. writeToParcel writes both fields as Parcelables, and CREATOR
 * reads them back in that same order.
 */
package com.prirovan.app.presentation.dashboard.account.orders.returns

import android.os.Parcel
import android.os.Parcelable
import com.prirovan.core.data.CoreOrderDefectDate
import com.prirovan.core.data.CoreOrderReturnProduct

class OrderComplaintDefectDateResult(
    val returnProduct: CoreOrderReturnProduct,
    val selectedDate: CoreOrderDefectDate
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(returnProduct, flags)
        parcel.writeParcelable(selectedDate, flags)
    }

    companion object CREATOR : Parcelable.Creator<OrderComplaintDefectDateResult> {
        /**
         * Fields are read in the order writeToParcel wrote them. The non-null assertions throw if
         * either entry comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): OrderComplaintDefectDateResult {
            return OrderComplaintDefectDateResult(
                parcel.readParcelable<CoreOrderReturnProduct>(OrderComplaintDefectDateResult::class.java.classLoader)!!,
                parcel.readParcelable<CoreOrderDefectDate>(OrderComplaintDefectDateResult::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<OrderComplaintDefectDateResult?> {
            return arrayOfNulls(size)
        }
    }
}
