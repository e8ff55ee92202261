/*
 * Wraps a single return action type and parcels it as the name of the enum constant, which
 * ReturnActionCreator turns back into the constant with valueOf.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable

data class CoreReturnAction(val type: CoreReturnActionType) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(type.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = ReturnActionCreator()

    }

    class ReturnActionCreator : Parcelable.Creator<CoreReturnAction> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            // valueOf throws IllegalArgumentException for a name that matches no constant, and !!
            // fails on a null string.
            CoreReturnAction(CoreReturnActionType.valueOf(readString()!!))
        }

        override fun newArray(size: Int): Array<CoreReturnAction?> {
            return arrayOfNulls(size)
        }

    }

}
