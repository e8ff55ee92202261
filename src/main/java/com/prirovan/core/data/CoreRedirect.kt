/*
 * A redirect target whose fields are all optional. It is flattened into a Parcel and rebuilt by
 * RedirectCreator, which reads the same slots in the same order.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable

data class CoreRedirect(val url: String?, val categoryId: Long?, val categoryName: String?,
                        val productSku: String? = null, val tagId: String? = null) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(url)
        // writeLong takes a primitive, so an int flag is written first. A categoryId of 7 writes 1
        // and then 7, while null writes only 0.
        if (categoryId == null) writeInt(0) else {
            writeInt(1)
            writeLong(categoryId)
        }
        writeString(categoryName)
        writeString(productSku)
        writeString(tagId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = RedirectCreator()
    }

    class RedirectCreator : Parcelable.Creator<CoreRedirect> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            // Arguments are evaluated left to right, so the flag that is read decides whether a
            // long follows before categoryName.
            CoreRedirect(readString(), if (readInt() == 0) null else readLong(), readString(),
                         readString(), readString())
        }

        override fun newArray(size: Int): Array<CoreRedirect?> {
            return arrayOfNulls(size)
        }
    }
}
