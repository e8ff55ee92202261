/*
 * Holds one shop product as it arrives from JSON and carries it between Android components as a
 * Parcel. The private constructor fields back the CoreProduct properties through renaming getters,
 * so id, code, slug, price, discount and stock read productId, sku, firstPhoto, regularPrice,
 * finalPrice and minQty. writeToParcel and ParcelCreator.createFromParcel must handle fields in
 * the same order, with the same 0/1 presence flag before each nullable nested object and before
 * version. If they differ, every later field is read from the wrong bytes.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class CoreShopProduct(
    private val productId: Long,
    override val name: String,
    override val photos: List<String>,
    private val firstPhoto: String?,
    override val currency: String,
    private val regularPrice: Double,
    private val finalPrice: Double,
    private val sku: String,
    override val sticker: CoreProductSticker?,
    val colorOptions: List<CoreProductColorOption>,
    val alternativePrices: CoreAlternativePrices?,
    override val historicPrices: CoreProductHistoricPrices?,
    private val minQty: Int,
    val stickers: CoreCouponStickers? = null,
    val version: Int?,
    val brand: String? = null,
    val hasPdpVideo: Boolean = false
) : CoreProduct, Parcelable {

    override val id: Long get() = productId

    override val code: String
        get() = sku

    override val slug: String?
        get() = firstPhoto

    /**
     * price reports the regular price and discount reports the final price, not a difference
     * between the two.
     */
    override val price: Double
        get() = regularPrice
    override val discount: Double
        get() = finalPrice

    override val stock: Int
        get() = minQty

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
        // The count goes first so the reader knows how many serialized options follow; an empty
        // list writes just 0.
        dest.writeInt(colorOptions.size)
        colorOptions.map { dest.writeSerializable(it) }
        // A leading 0 means absent and 1 means the object's own parcel data follows;
        // createFromParcel checks the same flag before reading anything more.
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
        if (stickers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            stickers.writeToParcel(dest, flags)
        }
        // version is a nullable Int, so it gets the same flag: null writes only 0, while a version
        // of 5 writes 1 then 5.
        if (version == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(version)
        }
        dest.writeString(brand)
        // Booleans travel as ints; createFromParcel treats any nonzero value as true.
        dest.writeInt(if (hasPdpVideo) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CoreShopProduct> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<CoreShopProduct> {
        /**
         * Reads fields in exactly the order writeToParcel wrote them; name, photos, currency and
         * sku are asserted non-null, so a parcel holding null in any of those places throws
         * NullPointerException.
         */
        override fun createFromParcel(source: Parcel): CoreShopProduct {
            return source.run {
                CoreShopProduct(
                    productId = readLong(),
                    name = readString()!!,
                    photos = createStringArrayList()!!,
                    firstPhoto = readString(),
                    currency = readString()!!,
                    regularPrice = readDouble(),
                    finalPrice = readDouble(),
                    sku = readString()!!,
                    sticker = readSerializable() as CoreProductSticker?,
                    colorOptions = (0 until readInt()).map { readSerializable() as CoreProductColorOption },
                    alternativePrices = if (readInt() == 0) {
                        null
                    } else {
                        parcelableCreator<CoreAlternativePrices>().createFromParcel(this)
                    },
                    historicPrices = if (readInt() == 0) {
                        null
                    } else {
                        CoreProductHistoricPrices.CREATOR.createFromParcel(this)
                    },
                    minQty = readInt(),
                    stickers = if (readInt() == 0) {
                        null
                    } else {
                        CoreCouponStickers.CREATOR.createFromParcel(this)
                    },
                    version = if (readInt() == 0) {
                        // Only a 1 flag makes the next int the version; a 0 flag consumes nothing
                        // more from the parcel.
                        null
                    } else {
                        readInt()
                    },
                    brand = readString(),
                    hasPdpVideo = readInt() != 0
                )
            }
        }

        override fun newArray(size: Int): Array<CoreShopProduct?> = arrayOfNulls(size)
    }

}
