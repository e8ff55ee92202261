/*
 * Carries a subject id and title through Parcels as a long followed by a string, read back in the
 * same order by the nested Creator. CoreContactSection writes these fields inline inside its own
 * parcel, so this layout is part of that format too.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable

class CoreContactSubject(
    val subjectId: Long,
    val title: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(subjectId)
        dest.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoreContactSubject) return false
        if (subjectId != other.subjectId) return false
        if (title != other.title) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines both field hashes with the factor 31, so that objects equal under equals, which
        // compares both fields, also hash alike.
        return subjectId.hashCode() * 31 + title.hashCode()
    }

    override fun toString(): String = "CoreContactSubject(subjectId=$subjectId, title=$title)"

    class Creator : Parcelable.Creator<CoreContactSubject> {
        override fun createFromParcel(parcel: Parcel): CoreContactSubject {
            return CoreContactSubject(
                subjectId = parcel.readLong(),
                title = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CoreContactSubject?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoreContactSubject> = Creator()
    }
}
