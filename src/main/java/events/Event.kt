/*
 * Holds one recorded event and makes it Parcelable so it can be passed between Android components.
 * The event has an id, a name, a timestamp, four typed parameter maps and optional user data.
 * writeToParcel lays the fields out in a fixed order, and Creator.createFromParcel reads them back
 * in exactly that order, so the two must change together. Each map is written as its entry count
 * followed by its key/value pairs.
 */
package events

import android.os.Parcel
import android.os.Parcelable

data class Event(val id: Int,
                 val name: String,
                 val timestamp: Long,
                 val booleanParams: MutableMap<String, Boolean>,
                 val stringParams: MutableMap<String, String>,
                 val integerParams: MutableMap<String, Int>,
                 val dateParams: MutableMap<String, Int>,
                 val userData: String?) : Parcelable {

    /**
     * Zero means the parcel carries no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeLong(timestamp)

        // The count goes first so the reader knows how many pairs to consume. Booleans are written
        // as ints, 1 for true and 0 for false.
        out.writeInt(booleanParams.count())
        booleanParams.forEach {
            out.writeString(it.key)
            out.writeInt(if (it.value) 1 else 0)
        }

        out.writeInt(stringParams.count())
        stringParams.forEach {
            out.writeString(it.key)
            out.writeString(it.value)
        }

        out.writeInt(integerParams.count())
        integerParams.forEach {
            out.writeString(it.key)
            out.writeInt(it.value)
        }

        out.writeInt(dateParams.count())
        dateParams.forEach {
            out.writeString(it.key)
            out.writeInt(it.value)
        }

        // userData may be null; Parcel.writeString records the null, and readString returns null
        // for it.
        out.writeString(userData)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Event> = Creator()
    }

    class Creator : Parcelable.Creator<Event> {
        override fun newArray(size: Int) = arrayOfNulls<Event>(size)

        /**
         * Reads must follow writeToParcel's order field by field, because a skipped or reordered
         * read shifts every later value. The !! on names, keys and string values fails if a null
         * string was written in that slot.
         */
        override fun createFromParcel(parcel: Parcel): Event {
            val id = parcel.readInt()
            val name = parcel.readString()!!
            val timestamp = parcel.readLong()

            val numBooleanParameters = parcel.readInt()
            val booleanParameters: MutableMap<String, Boolean> = mutableMapOf()
            for (i in 0 until numBooleanParameters) {
                // Any nonzero int reads as true, so 1 becomes true and 0 becomes false. A repeated
                // key keeps the last value read.
                booleanParameters[parcel.readString()!!] = parcel.readInt() != 0
            }

            val numStringParameters = parcel.readInt()
            val stringParameters: MutableMap<String, String> = mutableMapOf()
            for (i in 0 until numStringParameters) {
                stringParameters[parcel.readString()!!] = parcel.readString()!!
            }

            val numIntegerParameters = parcel.readInt()
            val integerParameters: MutableMap<String, Int> = mutableMapOf()
            for (i in 0 until numIntegerParameters) {
                integerParameters[parcel.readString()!!] = parcel.readInt()
            }

            val numDateParameters = parcel.readInt()
            val dateParameters: MutableMap<String, Int> = mutableMapOf()
            for (i in 0 until numDateParameters) {
                dateParameters[parcel.readString()!!] = parcel.readInt()
            }

            val userData = parcel.readString()

            return Event(id, name, timestamp, booleanParameters, stringParameters, integerParameters, dateParameters, userData)
        }
    }
}
