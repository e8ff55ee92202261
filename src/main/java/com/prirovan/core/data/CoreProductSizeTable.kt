/*
 * Holds one size table: an id, an optional url and an optional nested content block. It gets a
 * Moshi adapter through generation and Parcelable support through hand-written code. Parcel
 * writing stores a presence flag before the nested content, and CREATOR reads that flag to decide
 * whether to rebuild the content or leave it null.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CoreProductSizeTable(
    val id: Int,
    val url: String?,
    val content: CoreProductSizeTableContent?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * content is compared with CoreProductSizeTableContent.equals, which checks the title and the
     * list of tables.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        return when (other) {
            is CoreProductSizeTable -> {
                if (id != other.id) return false
                if (url != other.url) return false
                if (content != other.content) return false

                return true
            }
            else -> false
        }
    }

    /**
     * A null url or null content adds 0, which matches equals treating two nulls as equal.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CoreProductSizeTable(" +
                "id=$id, " +
                "url=$url, " +
                "content=$content)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        with(dest) {
            writeInt(id)
            writeString(url)
            // The 0 or 1 flag is needed because the nested content has no null marker of its own.
            // The reader checks this flag before it decides whether to parse the content.
            if (content == null) {
                writeInt(0)
            } else {
                writeInt(1)
                content.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoreProductSizeTable> = object :
            Parcelable.Creator<CoreProductSizeTable> {
            override fun createFromParcel(parcel: Parcel): CoreProductSizeTable {

                return with(parcel) {
                    CoreProductSizeTable(
                        readInt(),
                        readString(),
                        if (readInt() == 0) null else CoreProductSizeTableContent.CREATOR.createFromParcel(
                            this
                        )
                    )
                }
            }

            override fun newArray(size: Int): Array<CoreProductSizeTable?> {
                return arrayOfNulls(size)
            }
        }
    }
}
