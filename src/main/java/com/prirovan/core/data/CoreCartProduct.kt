/*
 * Holds one cart line item, filled from JSON by a Moshi adapter and passed between Android
 * components as a Parcelable. It presents itself as a CoreProduct through overrides that map onto
 * its own fields. writeToParcel and the private Parcel constructor form a pair: the writer lays
 * values down in declaration order, and the constructor reads them back in that same order, so the
 * two must always change together. The CREATOR companion is what Android calls to rebuild an
 * instance from a Parcel.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.time.LocalDateTime
import kotlinx.parcelize.parcelableCreator

/**
 * Moshi builds the JSON adapter from the primary constructor, so alternativePrices, historicPrices
 * and stickers take their null defaults when their keys are absent from the JSON.
 */
@JsonClass(generateAdapter = true)
data class CoreCartProduct(
    val productCartId: Long,
    val simpleProductId: Long?,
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
    val alternativePrices: CoreAlternativePrices? = null,
    override val historicPrices: CoreProductHistoricPrices? = null,
    val minQty: Int,
    val stickers: CoreCouponStickers? = null,
    val mobileSpecialFromDate: LocalDateTime?,
    val mobileSpecialToDate: LocalDateTime?,
    val size: String,
    val color: CoreProductColor,
    override val stock: Int?,
    val quantity: Int,
    override val discount: Double,
    val unitDiscount: Double?,
    val unitRegularPrice: Double?,
    val unitFinalPrice: Double?,
    val lastItems: Boolean?,
    val quantityReturned: Int?,
    val state: CoreReturnState?,
    val preFinalPrice: Double?
): CoreProduct {

    // The CoreProduct names read the cart item's own fields, as CoreShopProduct's do.
    override val id: Long get() = productId
    override val code: String get() = sku
    override val slug: String? get() = firstPhoto
    /**
     * price reports regularPrice rather than finalPrice, so anything reading CoreProduct.price
     * gets the regular figure.
     */
    override val price: Double get() = regularPrice

    /**
     * Reads values in exactly the order writeToParcel writes them. Each nullable slot reads its
     * presence int first. For simpleProductId, a 1 followed by 42 yields 42, while a lone 0 yields
     * null, and the next read then starts at productId. The !! on required strings turns a missing
     * value into a NullPointerException.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt().let { if(it == 0) null else parcel.readLong()},
        parcel.readLong(),
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readSerializable() as CoreProductSticker?,
        parcel.readInt().let { MutableList(it) { _ -> parcel.readSerializable() as CoreProductColorOption } },
        parcel.readInt().let { if(it == 0) null else parcelableCreator<CoreAlternativePrices>().createFromParcel(parcel)},
        parcel.readInt().let { if(it == 0) null else CoreProductHistoricPrices.CREATOR.createFromParcel(parcel)},
        parcel.readInt(),
        parcel.readInt().let { if(it == 0) null else CoreCouponStickers.CREATOR.createFromParcel(parcel)},
        parcel.readSerializable() as LocalDateTime?,
        parcel.readSerializable() as LocalDateTime?,
        parcel.readString()!!,
        parcel.readSerializable() as CoreProductColor,
        parcel.readInt().let { if(it == 0) null else parcel.readInt()},
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readInt().let { if(it == 0) null else parcel.readDouble()},
        parcel.readInt().let { if(it == 0) null else parcel.readDouble()},
        parcel.readInt().let { if(it == 0) null else parcel.readDouble()},
        parcel.readInt().let { if(it == 0) null else parcel.readInt() != 0},
        parcel.readInt().let { if(it == 0) null else parcel.readInt()},
        parcel.readInt().let { if(it == 0) null else CoreReturnState.valueOf(parcel.readString()!!)},
        parcel.readInt().let { if(it == 0) null else parcel.readDouble()},
    ) {
    }

    // Each nullable value is preceded by a presence flag (0 = null, 1 = value follows).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(productCartId)
        if (simpleProductId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(simpleProductId)
        }
        parcel.writeLong(productId)
        parcel.writeString(name)
        parcel.writeStringList(photos)
        parcel.writeString(firstPhoto)
        parcel.writeString(currency)
        parcel.writeDouble(regularPrice)
        parcel.writeDouble(finalPrice)
        parcel.writeString(sku)
        // sticker, the two dates and color go through writeSerializable with no presence flag,
        // because that call records null itself. On read, color is cast to a non-null type.
        parcel.writeSerializable(sticker)
        // The list is written as its size followed by each element. An empty list writes only 0
        // and reads back as an empty list.
        parcel.writeInt(colorOptions.size)
        colorOptions.forEach { parcel.writeSerializable(it) }
        if (alternativePrices == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Nested objects write their own layout here, and the constructor reads them back with
            // their matching creators. Their format must therefore stay in step with this one.
            alternativePrices.writeToParcel(parcel, flags)
        }
        if (historicPrices == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            historicPrices.writeToParcel(parcel, flags)
        }
        parcel.writeInt(minQty)
        if (stickers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            stickers.writeToParcel(parcel, flags)
        }
        parcel.writeSerializable(mobileSpecialFromDate)
        parcel.writeSerializable(mobileSpecialToDate)
        parcel.writeString(size)
        parcel.writeSerializable(color)
        if (stock == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(stock)
        }
        parcel.writeInt(quantity)
        parcel.writeDouble(discount)
        if (unitDiscount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(unitDiscount)
        }
        if (unitRegularPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(unitRegularPrice)
        }
        if (unitFinalPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(unitFinalPrice)
        }
        if (lastItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The boolean travels as an int, 1 for true and 0 for false, and the constructor reads
            // it back with != 0.
            parcel.writeInt(if(lastItems) 1 else 0)
        }
        if (quantityReturned == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(quantityReturned)
        }
        if (state == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum is stored by name and restored with valueOf, which throws
            // IllegalArgumentException if the name matches no CoreReturnState constant.
            parcel.writeString(state.name)
        }
        if (preFinalPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(preFinalPrice)
        }
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to rebuild instances. newArray returns an array of nulls for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<CoreCartProduct> {
        override fun createFromParcel(parcel: Parcel): CoreCartProduct {
            return CoreCartProduct(parcel)
        }

        override fun newArray(size: Int): Array<CoreCartProduct?> {
            return arrayOfNulls(size)
        }
    }
}
