/*
 * Carries a product id and a menu action type through a Parcel, writing the type by its enum name.
 */
package com.prirovan.app.presentation.wishlist

import android.os.Parcel
import android.os.Parcelable

data class WishlistProductMenuActionBundle(
    val productId: Long,
    val type: WishlistProductMenuActionType
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order must match createFromParcel: the long first, then the name string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(productId)
        dest.writeString(type.name)
    }

    class Creator : Parcelable.Creator<WishlistProductMenuActionBundle> {
        /**
         * Throws if the string is null or is not a WishlistProductMenuActionType name.
         */
        override fun createFromParcel(parcel: Parcel) =
            WishlistProductMenuActionBundle(
                parcel.readLong(),
                WishlistProductMenuActionType.valueOf(parcel.readString()!!)
            )

        override fun newArray(size: Int) = arrayOfNulls<WishlistProductMenuActionBundle>(size)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
