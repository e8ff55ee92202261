/*
 * Holds a product's full detail record, decoded from JSON by a Moshi-generated adapter and passed
 * between Android components as a Parcelable. It fulfils the CoreProduct contract partly through
 * constructor properties and partly through getters that forward to other fields. writeToParcel
 * and CREATOR.createFromParcel form a pair that must write and read every value in the same order,
 * because a Parcel carries no field names; changing the order on one side without the other shifts
 * every later read. Nullable nested objects are preceded by a 0/1 presence flag, and lists by
 * their size.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.time.LocalDateTime
import kotlinx.parcelize.parcelableCreator

/**
 * The generated adapter works from the constructor parameters, so productCategory, which has a
 * default, may be absent from the JSON and then stays null.
 */
@JsonClass(generateAdapter = true)
data class CoreProductDetails(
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
    override val historicPrices: CoreProductHistoricPrices,
    val minQty: Int,
    val stickers: CoreCouponStickers?,
    val mobileSpecialFromDate: LocalDateTime?,
    val mobileSpecialToDate: LocalDateTime?,
    val htmlDescription: String,
    val sizes: List<CoreProductSize>,
    val color: CoreProductColor,
    val instructions: CoreProductInstructions,
    val htmlReturnsDescription: String,
    val htmlShippingDescription: String,
    val sizeTable: CoreProductSizeTable?,
    val recommended: List<CoreShopProduct>?,
    val shopTheLook: List<CoreShopProduct>?,
    val brand: String?,
    val isOnlineExclusive: Boolean,
    val loyaltyPoints: Int?,
    val version: Int,
    val unitPrices: CoreProductUnitPrices?,
    val video: List<VideoGallery>,
    val productCategory: String? = null
) : CoreProduct {
    /**
     * These getters answer CoreProduct's members from this class's own fields, so id, code, slug,
     * stock, price and discount hold no state of their own and always match productId, sku,
     * firstPhoto, minQty, regularPrice and finalPrice.
     */
    override val id: Long
        get() = productId
    override val code: String
        get() = sku
    override val slug: String?
        get() = firstPhoto
    override val stock: Int
        get() = minQty
    override val price: Double
        get() = regularPrice
    override val discount: Double
        get() = finalPrice

    /**
     * Zero states that the written data contains no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Writes every constructor property except productCategory, so that value is lost across a
     * parcel round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeLong(productId)
            writeString(name)
            writeStringList(photos)
            writeString(firstPhoto)
            writeString(currency)
            writeDouble(regularPrice)
            writeDouble(finalPrice)
            writeString(sku)
            // writeSerializable records a null sticker itself, so no separate presence flag is
            // written here, unlike the nullable Parcelable fields below.
            writeSerializable(sticker)
            // The count goes first so the reader knows how many serialized entries follow; an
            // empty list writes just 0.
            writeInt(colorOptions.size)
            colorOptions.forEach {
                writeSerializable(it)
            }
            // A lone 0 marks null, while 1 is followed by the object's own parcelled fields, which
            // the reader consumes only after seeing 1.
            if (alternativePrices == null) {
                writeInt(0)
            } else {
                writeInt(1)
                alternativePrices.writeToParcel(dest, flags)
            }
            // historicPrices is non-nullable, so it is written with no flag and the reader always
            // parses it at this point.
            historicPrices.writeToParcel(dest, flags)
            writeInt(minQty)
            if (stickers == null) {
                writeInt(0)
            } else {
                writeInt(1)
                stickers.writeToParcel(dest, flags)
            }
            writeSerializable(mobileSpecialFromDate)
            writeSerializable(mobileSpecialToDate)
            writeString(htmlDescription)
            writeInt(sizes.size)
            sizes.forEach {
                it.writeToParcel(dest, flags)
            }
            writeSerializable(color)
            instructions.writeToParcel(dest, flags)
            writeString(htmlReturnsDescription)
            writeString(htmlShippingDescription)
            if (sizeTable == null) {
                writeInt(0)
            } else {
                writeInt(1)
                sizeTable.writeToParcel(dest, flags)
            }
            // Nullable lists take two ints before their items, a presence flag and then a size: an
            // empty list writes 1, 0 and reads back as empty, while null writes only 0 and reads
            // back as null.
            if (recommended == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(recommended.size)
                recommended.forEach {
                    it.writeToParcel(dest, flags)
                }
            }
            if (shopTheLook == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(shopTheLook.size)
                shopTheLook.forEach {
                    it.writeToParcel(dest, flags)
                }
            }
            writeString(brand)
            // The Boolean travels as 1 or 0 and is read back as true for any nonzero int.
            writeInt(if (isOnlineExclusive) 1 else 0)
            // For example, 250 points writes 1 then 250, while null writes only 0, so the reader
            // needs the flag to know whether a second int follows.
            if (loyaltyPoints == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(loyaltyPoints)
            }
            writeInt(version)
            if (unitPrices == null) {
                writeInt(0)
            } else {
                writeInt(1)
                unitPrices.writeToParcel(dest, flags)
            }
            // The video list is the last value written, so its entries end the data this object
            // places in the parcel.
            writeInt(video.size)
            video.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoreProductDetails> = object : Parcelable.Creator<CoreProductDetails> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): CoreProductDetails {
                // Each (1..readInt()).map runs its block once per counted item: a count of 0 gives
                // the empty range 1..0 and an empty list, and a count of 3 reads three entries.
                source.run {
                    // productCategory is not parcelled and falls back to its default
                    return CoreProductDetails(
                        productId = readLong(),
                        name = readString()!!,
                        photos = createStringArrayList()!!,
                        firstPhoto = readString(),
                        currency = readString()!!,
                        regularPrice = readDouble(),
                        finalPrice = readDouble(),
                        sku = readString()!!,
                        sticker = readSerializable() as CoreProductSticker?,
                        colorOptions = (1..readInt()).map { readSerializable() as CoreProductColorOption },
                        alternativePrices = if (readInt() == 0) null else parcelableCreator<CoreAlternativePrices>().createFromParcel(
                            source
                        ),
                        historicPrices = CoreProductHistoricPrices.CREATOR.createFromParcel(source),
                        minQty = readInt(),
                        stickers = if (readInt() == 0) null else CoreCouponStickers.CREATOR.createFromParcel(source),
                        mobileSpecialFromDate = readSerializable() as LocalDateTime?,
                        mobileSpecialToDate = readSerializable() as LocalDateTime?,
                        htmlDescription = readString()!!,
                        sizes = (1..readInt()).map { CoreProductSize.CREATOR.createFromParcel(source) },
                        color = readSerializable() as CoreProductColor,
                        instructions = parcelableCreator<CoreProductInstructions>().createFromParcel(source),
                        htmlReturnsDescription = readString()!!,
                        htmlShippingDescription = readString()!!,
                        sizeTable = if (readInt() == 0) null else CoreProductSizeTable.CREATOR.createFromParcel(source),
                        recommended = if (readInt() == 0) null else (1..readInt()).map { CoreShopProduct.CREATOR.createFromParcel(source) },
                        shopTheLook = if (readInt() == 0) null else (1..readInt()).map { CoreShopProduct.CREATOR.createFromParcel(source) },
                        brand = readString(),
                        isOnlineExclusive = readInt() != 0,
                        loyaltyPoints = if (readInt() == 0) null else readInt(),
                        version = readInt(),
                        unitPrices = if (readInt() == 0) null else parcelableCreator<CoreProductUnitPrices>().createFromParcel(source),
                        video = (1..readInt()).map { VideoGallery.CREATOR.createFromParcel(source) }
                    )
                }
            }

            // Gives the platform an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<CoreProductDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
