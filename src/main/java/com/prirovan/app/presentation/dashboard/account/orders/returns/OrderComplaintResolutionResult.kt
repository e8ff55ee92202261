/*
 * Carries a product being returned together with the resolution option chosen for it, so the pair
 * can travel back as a navigation result. writeToParcel writes both fields as Parcelables, and
 * CREATOR reads them back in that same order.
 */
package com.prirovan.app.presentation.dashboard.account.orders.returns

import android.os.Parcel
import android.os.Parcelable
import com.prirovan.core.data.CoreOrderResolutionOption
import com.prirovan.core.data.CoreOrderReturnProduct

class OrderComplaintResolutionResult(
    val returnProduct: CoreOrderReturnProduct,
    val selectedResolution: CoreOrderResolutionOption
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(returnProduct, flags)
        parcel.writeParcelable(selectedResolution, flags)
    }

    companion object CREATOR : Parcelable.Creator<OrderComplaintResolutionResult> {
        /**
         * Fields are read in the same order writeToParcel wrote them. The non-null assertions
         * throw if either entry comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): OrderComplaintResolutionResult {
            return OrderComplaintResolutionResult(
                parcel.readParcelable<CoreOrderReturnProduct>(OrderComplaintResolutionResult::class.java.classLoader)!!,
                parcel.readParcelable<CoreOrderResolutionOption>(OrderComplaintResolutionResult::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<OrderComplaintResolutionResult?> {
            return arrayOfNulls(size)
        }
    }
}
