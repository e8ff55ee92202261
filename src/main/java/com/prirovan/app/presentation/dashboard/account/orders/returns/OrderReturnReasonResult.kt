/*
 * Packs a return product together with the reason chosen for it into a Parcelable. writeToParcel
 * writes the product first and then the reason, and ParcelCreator reads them back in that same
 * order.
 */
package com.prirovan.app.presentation.dashboard.account.orders.returns

import android.os.Parcel
import android.os.Parcelable
import com.prirovan.core.data.CoreOrderReasonOption
import com.prirovan.core.data.CoreOrderReturnProduct

class OrderReturnReasonResult(
    val returnProduct: CoreOrderReturnProduct,
    val selectedReason: CoreOrderReasonOption
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(returnProduct, flags)
        // The write order must match the read order in createFromParcel. Swapping them would read
        // each object into the other's slot.
        dest.writeParcelable(selectedReason,flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderReturnReasonResult> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<OrderReturnReasonResult> {
        override fun createFromParcel(parcel: Parcel): OrderReturnReasonResult {
            // The class's own loader resolves the stored types. The !! throws if a null was
            // written in either position.
            val returnProduct: CoreOrderReturnProduct = parcel.readParcelable(OrderReturnReasonResult::class.java.classLoader)!!
            val selectedReason: CoreOrderReasonOption = parcel.readParcelable(OrderReturnReasonResult::class.java.classLoader)!!
            return OrderReturnReasonResult(returnProduct = returnProduct, selectedReason= selectedReason)
        }

        override fun newArray(size: Int): Array<OrderReturnReasonResult?> {
            return arrayOfNulls(size)
        }
    }
}
