/*
 * Pairs an order action kind with an optional list of link strings and parcels the kind by its
 * enum constant name, followed by the list.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable

data class CoreOrderAction(val type: CoreOrderActionType, val links: List<String>?): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeStringList(links)
    }

    class ParcelCreator: Parcelable.Creator<CoreOrderAction> {
        override fun createFromParcel(parcel: Parcel): CoreOrderAction {
            // The name read must match a current constant or valueOf throws; a null name throws at
            // the !! first.
            return CoreOrderAction(CoreOrderActionType.valueOf(parcel.readString()!!), parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<CoreOrderAction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoreOrderAction> = ParcelCreator()
    }
}
