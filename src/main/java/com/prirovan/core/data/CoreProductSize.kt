/*
 * Holds one size of a product. It can be sent through Moshi via a generated adapter and through
 * Android Parcels by hand-written code. equals and hashCode both use all five fields, so two
 * instances with the same data count as the same value. writeToParcel and CREATOR must read and
 * write the fields in the same order and encoding, or the fields will shift when read back.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CoreProductSize(
    val productId: Long,
    val sizeName: String,
    val sizeId: Int,
    val isAvailable: Boolean,
    val sku: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The fields are compared one by one with ==. A null sku is equal only to another null sku.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        return when (other) {
            is CoreProductSize -> {
                if (productId != other.productId) return false
                if (sizeName != other.sizeName) return false
                if (sizeId != other.sizeId) return false
                if (isAvailable != other.isAvailable) return false
                if (sku != other.sku) return false

                return true
            }
            else -> false
        }
    }

    /**
     * Combines the same five fields that equals checks, multiplying by 31 at each step, so equal
     * objects always get equal hashes. A null sku adds 0.
     */
    override fun hashCode(): Int {
        var result = productId.hashCode()
        result = 31 * result + sizeName.hashCode()
        result = 31 * result + sizeId
        result = 31 * result + isAvailable.hashCode()
        result = 31 * result + (sku?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CoreProductSize(" +
                "productId=$productId, " +
                "sizeName=$sizeName, " +
                "sizeId=$sizeId, " +
                "isAvailable=$isAvailable, " +
                "sku=$sku)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(productId)
            writeString(sizeName)
            writeInt(sizeId)
            // Parcel has no boolean method here, so the flag is stored as 1 or 0. It is read back
            // as true for any value other than 0.
            writeInt(if (isAvailable) 1 else 0)
            writeString(sku)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoreProductSize> = object :
            Parcelable.Creator<CoreProductSize> {
            override fun createFromParcel(parcel: Parcel): CoreProductSize {
                return with(parcel) {
                    CoreProductSize(
                        readLong(),
                        readString()!!,
                        readInt(),
                        readInt() != 0,
                        readString()
                    )
                }
            }

            override fun newArray(size: Int): Array<CoreProductSize?> {
                return arrayOfNulls(size)
            }
        }
    }
}
