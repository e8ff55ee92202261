/*
 * Parcelable outcome of an auth screen: a success flag and an optional callback id. The flag is
 * parcelled as an int before the string, and reading must keep that same order. Equality and
 * hashCode use both fields.
 */
package com.prirovan.app.presentation.auth.common

import android.os.Parcel
import android.os.Parcelable

class AuthNavResult(
        val status: Boolean,
        val callbackId: String?
) : Parcelable {

    companion object {
        /**
         * Returns one shared instance with status false and a null callbackId, used for cancelled
         * results.
         */
        val empty: AuthNavResult
            get() = EMPTY

        @JvmField
        val CREATOR: Parcelable.Creator<AuthNavResult> = ParcelCreator()
        private val EMPTY = AuthNavResult(false, null)
    }

    class ParcelCreator : Parcelable.Creator<AuthNavResult> {

        /**
         * Reads in the order writeToParcel writes, and any non-zero int counts as true.
         */
        override fun createFromParcel(parcel: Parcel) = AuthNavResult(parcel.readInt() != 0, parcel.readString())

        override fun newArray(size: Int): Array<AuthNavResult?> = arrayOfNulls(size)

    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Stores true as 1 and false as 0, since the flag is parcelled as an int.
        dest.writeInt(if (status) 1 else 0)
        dest.writeString(callbackId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthNavResult) return false

        if (status != other.status) return false
        if (callbackId != other.callbackId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (callbackId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AuthNavResult(status=$status, callbackId=$callbackId)"
    }

}
