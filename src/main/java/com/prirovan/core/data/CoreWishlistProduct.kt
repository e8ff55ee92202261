/*
 * Holds one wishlist product, exposes it through the CoreProduct interface, and passes it between
 * Android components as a Parcel, while Moshi builds it from JSON. The Parcel constructor and
 * writeToParcel work as a pair: fields are read back in exactly the order they are written.
 * Nullable nested objects are guarded by a 0/1 flag, and the color options are preceded by a
 * count. Several CoreProduct properties are computed views onto fields with different names.
 * equals and hashCode cover all fifteen constructor fields.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.io.Serializable
import kotlinx.parcelize.parcelableCreator

/**
 * Moshi codegen produces the JSON adapter for this class from the primary constructor parameters.
 */
@JsonClass(generateAdapter = true)
class CoreWishlistProduct(
    val productId: Long,
    override val name: String,
    override val photos: List<String>,
    val firstPhoto: String?,
    override val currency: String,
    val regularPrice: Double,
    val finalPrice: Double,
    val sku: String,
    override val sticker: CoreProductSticker?,
    val colorOptions: List<CoreProductColorOption>,
    val alternativePrices: CoreAlternativePrices?,
    override val historicPrices: CoreProductHistoricPrices?,
    val minQty: Int,
    val isAvailable: Boolean,
    val color: CoreProductColor?
) : CoreProduct, Parcelable {

    /**
     * Must read fields in the exact order that writeToParcel writes them. If a field is added or
     * reordered in only one place, every later field is read from the wrong position. The !! reads
     * throw NullPointerException if a null string or list was written for a non-null field.
     */
    constructor(parcel: Parcel) : this(
        productId = parcel.readLong(),
        name = parcel.readString()!!,
        photos = parcel.createStringArrayList()!!,
        firstPhoto = parcel.readString(),
        currency = parcel.readString()!!,
        regularPrice = parcel.readDouble(),
        finalPrice = parcel.readDouble(),
        sku = parcel.readString()!!,
        sticker = parcel.readSerializable() as CoreProductSticker?,
        // Element count followed by each element as a Serializable
        colorOptions = parcel.readInt().let { size ->
            ArrayList<CoreProductColorOption>(size).apply {
                // With a count of 0 the loop does not run, and colorOptions becomes an empty list.
                for (index in 0 until size) {
                    add(parcel.readSerializable() as CoreProductColorOption)
                }
            }
        },
        alternativePrices = when (parcel.readInt()) {
            // Flag 0 means writeToParcel saw null. Any other value means the nested object's own
            // fields follow, and its creator reads them.
            0 -> null
            else -> parcelableCreator<CoreAlternativePrices>().createFromParcel(parcel)
        },
        historicPrices = when (parcel.readInt()) {
            0 -> null
            else -> CoreProductHistoricPrices.CREATOR.createFromParcel(parcel)
        },
        minQty = parcel.readInt(),
        isAvailable = parcel.readInt() != 0,
        color = parcel.readSerializable() as CoreProductColor?
    )

    /**
     * slug returns firstPhoto. The getters below likewise map id, price, discount, code and stock
     * onto productId, regularPrice, finalPrice, sku and minQty. They are computed on each access,
     * not stored.
     */
    override val slug: String?
        get() = firstPhoto
    override val id: Long
        get() = productId
    override val price: Double
        get() = regularPrice
    override val discount: Double
        get() = finalPrice
    override val code: String
        get() = sku
    override val stock: Int
        get() = minQty

    /**
     * 0 declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(productId)
        dest.writeString(name)
        dest.writeStringList(photos)
        dest.writeString(firstPhoto)
        dest.writeString(currency)
        dest.writeDouble(regularPrice)
        dest.writeDouble(finalPrice)
        dest.writeString(sku)
        dest.writeSerializable(sticker)
        // For example, two color options write the int 2 followed by two Serializable entries,
        // which the constructor's loop reads back.
        dest.writeInt(colorOptions.size)
        colorOptions.forEach { dest.writeSerializable(it) }
        // A 0/1 presence flag is written before the nested object so the reader knows whether to
        // call the creator.
        if (alternativePrices == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            alternativePrices.writeToParcel(dest, flags)
        }
        if (historicPrices == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            historicPrices.writeToParcel(dest, flags)
        }
        dest.writeInt(minQty)
        // The Boolean is stored as the int 1 or 0; the reader treats any nonzero int as true.
        dest.writeInt(if (isAvailable) 1 else 0)
        dest.writeSerializable(color)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoreWishlistProduct) return false

        if (productId != other.productId) return false
        if (name != other.name) return false
        if (photos != other.photos) return false
        if (firstPhoto != other.firstPhoto) return false
        if (currency != other.currency) return false
        // Doubles are compared with compareTo, so two NaN prices count as equal while 0.0 and -0.0
        // do not. This matches Double.hashCode below, so equal objects keep equal hashes.
        if (regularPrice.compareTo(other.regularPrice) != 0) return false
        if (finalPrice.compareTo(other.finalPrice) != 0) return false
        if (sku != other.sku) return false
        if (sticker != other.sticker) return false
        if (colorOptions != other.colorOptions) return false
        if (alternativePrices != other.alternativePrices) return false
        if (historicPrices != other.historicPrices) return false
        if (minQty != other.minQty) return false
        if (isAvailable != other.isAvailable) return false
        if (color != other.color) return false

        return true
    }

    override fun hashCode(): Int {
        // A fold with multiplier 31 over the same fields that equals checks, with 0 for each null.
        // Changing the field set of one method means changing the other.
        var result = productId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + photos.hashCode()
        result = 31 * result + (firstPhoto?.hashCode() ?: 0)
        result = 31 * result + currency.hashCode()
        result = 31 * result + regularPrice.hashCode()
        result = 31 * result + finalPrice.hashCode()
        result = 31 * result + sku.hashCode()
        result = 31 * result + (sticker?.hashCode() ?: 0)
        result = 31 * result + colorOptions.hashCode()
        result = 31 * result + (alternativePrices?.hashCode() ?: 0)
        result = 31 * result + (historicPrices?.hashCode() ?: 0)
        result = 31 * result + minQty
        result = 31 * result + isAvailable.hashCode()
        result = 31 * result + (color?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CoreWishlistProduct(productId=$productId, name=$name, photos=$photos, firstPhoto=$firstPhoto, currency=$currency, regularPrice=$regularPrice, finalPrice=$finalPrice, sku=$sku, sticker=$sticker, colorOptions=$colorOptions, alternativePrices=$alternativePrices, historicPrices=$historicPrices, minQty=$minQty, isAvailable=$isAvailable, color=$color)"
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android's Parcel API
     * looks up for this class.
     */
    companion object CREATOR : Parcelable.Creator<CoreWishlistProduct> {
        override fun createFromParcel(parcel: Parcel): CoreWishlistProduct {
            return CoreWishlistProduct(parcel)
        }

        /**
         * The array starts filled with null; callers fill the slots.
         */
        override fun newArray(size: Int): Array<CoreWishlistProduct?> {
            return arrayOfNulls(size)
        }
    }
}
