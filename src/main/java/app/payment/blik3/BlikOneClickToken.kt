/*
 * Holds a BLIK one-click token's name, value and optional app key and carries it through an
 * Android Parcel. writeToParcel writes the three strings in a fixed order and Creator reads them
 * back in that same order, so the two must change together. equals and hashCode compare all three
 * fields, with a null appKey hashing to 0.
 */
package app.payment.blik3

import android.os.Parcel
import android.os.Parcelable

class BlikOneClickToken(
    val name: String,
    val value: String,
    val appKey: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(name)
            writeString(value)
            writeString(appKey)
        }
    }
    class Creator : Parcelable.Creator<BlikOneClickToken> {

        /**
         * Name and value are cast to non-null String, so a parcel holding null in either slot
         * fails on the cast; only appKey may come back null.
         */
        override fun createFromParcel(source: Parcel): BlikOneClickToken = BlikOneClickToken(
            name = source.readString() as String,
            value = source.readString() as String,
            appKey = source.readString()
        )

        override fun newArray(size: Int): Array<BlikOneClickToken?> {
            return arrayOfNulls(size = size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlikOneClickToken) return false

        if (name != other.name) return false
        if (value != other.value) return false
        if (appKey != other.appKey) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + (appKey?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BlikOneClickToken(name=$name, value=$value, appKey=$appKey)"
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
