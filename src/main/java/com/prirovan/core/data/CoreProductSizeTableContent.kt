/*
 * Holds a titled list of size table sections. It can be sent through Moshi via a generated adapter
 * and through Parcels by hand-written code. In a parcel the list is stored as a count followed by
 * each section in order, and CREATOR uses that count to know how many sections to rebuild.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
class CoreProductSizeTableContent(
    val title: String,
    val tables: List<CoreProductSizeTableSection>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        return when (other) {
            is CoreProductSizeTableContent -> {
                if (title != other.title) return false
                // List equality compares elements in order, so the same sections in a different
                // order are not equal.
                if (tables != other.tables) return false

                return true
            }
            else -> false
        }
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + tables.hashCode()
        return result
    }

    override fun toString(): String {
        return "CoreProductSizeTableContent(" +
                "title=$title, " +
                "tables=$tables)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(title)
            // The size prefix is the only way the reader knows how many sections follow. An empty
            // list writes just 0.
            writeInt(tables.size)
            tables.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoreProductSizeTableContent> = object :
            Parcelable.Creator<CoreProductSizeTableContent> {
            override fun createFromParcel(parcel: Parcel): CoreProductSizeTableContent {

                return with(parcel) {
                    CoreProductSizeTableContent(
                        readString()!!,
                        List(readInt()) {
                            parcelableCreator<CoreProductSizeTableSection>().createFromParcel(
                                this
                            )
                        }
                    )
                }
            }

            override fun newArray(size: Int): Array<CoreProductSizeTableContent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
