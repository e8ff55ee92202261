/*
 * A parcelable row of the address list: a name plus an optional region id or postcode, written and
 * read by hand in a fixed field order.
 */
package com.prirovan.app.presentation.dashboard.account.profile.addresses.shipping.selectaddress

import android.os.Parcel
import android.os.Parcelable

data class SelectAddressItem(
    val name: String,
    val regionId: Int? = null,
    val postcode: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // A presence flag precedes the region id
        if (regionId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(regionId)
        }
        parcel.writeString(postcode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelectAddressItem> {
        /**
         * Fields are read in the order writeToParcel wrote them. For regionId 12 the parcel holds
         * name, 1, 12, postcode; for a null id it holds name, 0, postcode, so the second readInt
         * is skipped.
         */
        override fun createFromParcel(parcel: Parcel): SelectAddressItem {
            return SelectAddressItem(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SelectAddressItem?> {
            return arrayOfNulls(size)
        }

    }
}
