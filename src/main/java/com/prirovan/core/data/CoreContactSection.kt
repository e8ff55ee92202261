/*
 * Holds one contact entry (an id, a title, a CoreContactType, optional phone, icon and content
 * strings, and a list of CoreContactSubject) and carries it through Android Parcels. writeToParcel
 * writes the fields in a fixed order, and the nested Creator reads them back in exactly that
 * order, so the two must always change together. Equality and hashing cover every field, and the
 * subject list is compared element by element.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable

/**
 * The subjects list is parcelled inline as a count followed by each subject's own fields, with no
 * per-element type header.
 */
class CoreContactSection(
    val contactId: Long,
    val title: String,
    val type: CoreContactType,
    val phoneNumber: String?,
    val icon: String?,
    val content: String?,
    val subjects: List<CoreContactSubject>
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(contactId)
        dest.writeString(title)
        // The enum is stored by constant name rather than ordinal, so reordering CoreContactType
        // constants does not change what is written, but a name the reader's enum lacks makes
        // valueOf throw during createFromParcel.
        dest.writeString(type.name)
        dest.writeString(phoneNumber)
        dest.writeString(icon)
        dest.writeString(content)
        // The count must come before the elements because the reader uses it as its loop bound;
        // for example, two subjects write 2 followed by two long/string pairs.
        dest.writeInt(subjects.size)
        subjects.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoreContactSection) return false
        if (contactId != other.contactId) return false
        if (title != other.title) return false
        if (type != other.type) return false
        if (phoneNumber != other.phoneNumber) return false
        if (icon != other.icon) return false
        if (content != other.content) return false
        if (subjects != other.subjects) return false
        return true
    }

    override fun hashCode(): Int {
        var result = contactId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (phoneNumber?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + subjects.hashCode()
        return result
    }

    override fun toString(): String =
        "CoreContactSection(contactId=$contactId, title=$title, type=$type, phoneNumber=$phoneNumber, icon=$icon, content=$content, subjects=$subjects)"

    class Creator : Parcelable.Creator<CoreContactSection> {
        override fun createFromParcel(parcel: Parcel): CoreContactSection {
            return CoreContactSection(
                contactId = parcel.readLong(),
                title = parcel.readString()!!,
                type = CoreContactType.valueOf(parcel.readString()!!),
                phoneNumber = parcel.readString(),
                icon = parcel.readString(),
                content = parcel.readString(),
                subjects = mutableListOf<CoreContactSubject>().apply {
                    // For a count of 0 the repeat body never runs and the section gets an empty
                    // list rather than null.
                    val size = parcel.readInt()
                    repeat(size) {
                        add(CoreContactSubject.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<CoreContactSection?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoreContactSection> = Creator()
    }
}
