/*
 * Models a shopping cart: its products, quantity, shipping amount, prices, optional
 * alternative-currency prices and coupon, items updated or removed on recalculation, discounts,
 * optional tax and delivery methods. Moshi generates a JSON adapter for it from the constructor
 * properties, and Parcelable lets the same object move between Android components. writeToParcel
 * and CartCreator.createFromParcel follow one fixed layout: each list is written as a count
 * followed by its elements, and each nullable member as an int marker (0 for null, 1 for present)
 * followed by the value only when present. Nested types write and read their own fields, so their
 * layouts must also match on both sides.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
class CoreCart(
    val cartId: Long,
    val items: List<CoreCartProduct>,
    val itemsQuantity: Int,
    val cartShippingAmount: CoreCartShippingAmount,
    val productsRegularPrice: Double,
    val productsFinalPrice: Double,
    val currency: String,
    val alternativePrices: CoreCartAlternativePrices?,
    val coupon: CoreCartCoupon?,
    val hasUnavailableItems: Boolean,
    val hasItemsToRecalculate: Boolean,
    val updatedItems: List<CoreRecalculatedProduct>,
    val removedItems: List<CoreRecalculatedProduct>,
    val discount: Double,
    val couponDiscount: Double,
    val taxAmount: Double?,
    val deliveryMethods: List<CoreCartDeliveryMethod>
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoreCart) return false

        if (cartId != other.cartId) return false
        // List equality is element by element and order-sensitive, so the same products in a
        // different order make two carts unequal.
        if (items != other.items) return false
        if (itemsQuantity != other.itemsQuantity) return false
        if (cartShippingAmount != other.cartShippingAmount) return false
        // Doubles are compared with compareTo rather than ==, which treats NaN as equal to NaN and
        // 0.0 as different from -0.0, matching Double.hashCode below.
        if (productsRegularPrice.compareTo(other.productsRegularPrice) != 0) return false
        if (productsFinalPrice.compareTo(other.productsFinalPrice) != 0) return false
        if (currency != other.currency) return false
        if (alternativePrices != other.alternativePrices) return false
        if (coupon != other.coupon) return false
        if (hasUnavailableItems != other.hasUnavailableItems) return false
        if (hasItemsToRecalculate != other.hasItemsToRecalculate) return false
        if (updatedItems != other.updatedItems) return false
        if (removedItems != other.removedItems) return false
        if (discount.compareTo(other.discount) != 0) return false
        if (couponDiscount.compareTo(other.couponDiscount) != 0) return false
        if (taxAmount != other.taxAmount) return false
        if (deliveryMethods != other.deliveryMethods) return false

        return true
    }

    /**
     * Starts from cartId's Long hash and mixes each field as 31 * result + hash; nullable members
     * add 0 when null, and itemsQuantity is added directly since an Int hashes to itself.
     */
    override fun hashCode(): Int {
        var result = cartId.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + itemsQuantity
        result = 31 * result + cartShippingAmount.hashCode()
        result = 31 * result + productsRegularPrice.hashCode()
        result = 31 * result + productsFinalPrice.hashCode()
        result = 31 * result + currency.hashCode()
        result = 31 * result + (alternativePrices?.hashCode() ?: 0)
        result = 31 * result + (coupon?.hashCode() ?: 0)
        result = 31 * result + hasUnavailableItems.hashCode()
        result = 31 * result + hasItemsToRecalculate.hashCode()
        result = 31 * result + updatedItems.hashCode()
        result = 31 * result + removedItems.hashCode()
        result = 31 * result + discount.hashCode()
        result = 31 * result + couponDiscount.hashCode()
        result = 31 * result + (taxAmount?.hashCode() ?: 0)
        result = 31 * result + deliveryMethods.hashCode()
        return result
    }

    override fun toString(): String {
        return "CoreCart(cartId=$cartId, items=$items, itemsQuantity=$itemsQuantity, cartShippingAmount=$cartShippingAmount, productsRegularPrice=$productsRegularPrice, productsFinalPrice=$productsFinalPrice, currency=$currency, alternativePrices=$alternativePrices, coupon=$coupon, hasUnavailableItems=$hasUnavailableItems, hasItemsToRecalculate=$hasItemsToRecalculate, updatedItems=$updatedItems, removedItems=$removedItems, discount=$discount, couponDiscount=$couponDiscount, taxAmount=$taxAmount, deliveryMethods=$deliveryMethods)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(cartId)
        // The size precedes the items so the reader can loop exactly that many times; each
        // CoreCartProduct appends its own fields.
        dest.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(dest, flags)
        }
        dest.writeInt(itemsQuantity)
        cartShippingAmount.writeToParcel(dest, flags)
        dest.writeDouble(productsRegularPrice)
        dest.writeDouble(productsFinalPrice)
        dest.writeString(currency)
        // A lone 0 means null, while 1 is followed by the nested object's fields; a cart with no
        // alternative prices but a coupon writes 0, then 1 and the coupon's fields.
        if (alternativePrices == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            alternativePrices.writeToParcel(dest, flags)
        }
        if (coupon == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            coupon.writeToParcel(dest, flags)
        }
        // Each flag goes out as 1 or 0 and comes back true for any nonzero int.
        dest.writeInt(if (hasUnavailableItems) 1 else 0)
        dest.writeInt(if (hasItemsToRecalculate) 1 else 0)
        dest.writeInt(updatedItems.size)
        for (updatedItem in updatedItems) {
            updatedItem.writeToParcel(dest, flags)
        }
        dest.writeInt(removedItems.size)
        for (removedItem in removedItems) {
            removedItem.writeToParcel(dest, flags)
        }
        dest.writeDouble(discount)
        dest.writeDouble(couponDiscount)
        // taxAmount uses the same 0/1 marker, with the double written only after a 1.
        if (taxAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(taxAmount)
        }
        dest.writeInt(deliveryMethods.size)
        for (method in deliveryMethods) {
            method.writeToParcel(dest, flags)
        }
    }

    class CartCreator : Parcelable.Creator<CoreCart> {
        override fun createFromParcel(parcel: Parcel): CoreCart {
            val cartId = parcel.readLong()
            val itemsCount = parcel.readInt()
            // Reading mirrors writeToParcel step by step, and a count read from the wrong position
            // would misread everything after it. ArrayList is presized to the count, and a
            // negative count makes its constructor throw IllegalArgumentException.
            val items: MutableList<CoreCartProduct> = ArrayList(itemsCount)
            for (i in 0 until itemsCount) {
                items.add(CoreCartProduct.CREATOR.createFromParcel(parcel))
            }
            val itemsQuantity = parcel.readInt()
            // parcelableCreator supplies CoreCartShippingAmount's Parcelable.Creator, which reads
            // back the fields that cartShippingAmount.writeToParcel wrote; the shipping amount is
            // never null, so it has no marker.
            val cartShippingAmount = parcelableCreator<CoreCartShippingAmount>().createFromParcel(parcel)
            val productsRegularPrice = parcel.readDouble()
            val productsFinalPrice = parcel.readDouble()
            val currency = parcel.readString()!!
            // Any marker other than 0 is treated as present, so the object's fields are read right
            // after it.
            val alternativePrices =
                if (parcel.readInt() == 0) null else CoreCartAlternativePrices.CREATOR.createFromParcel(
                    parcel
                )
            val coupon =
                if (parcel.readInt() == 0) null else CoreCartCoupon.CREATOR.createFromParcel(parcel)
            val hasUnavailableItems = parcel.readInt() != 0
            val hasItemsToRecalculate = parcel.readInt() != 0
            // updatedItems and removedItems share the CoreRecalculatedProduct layout and are read
            // in the order they were written: updated first, then removed.
            val updatedItemsCount = parcel.readInt()
            val updatedItems: MutableList<CoreRecalculatedProduct> = ArrayList(updatedItemsCount)
            for (i in 0 until updatedItemsCount) {
                updatedItems.add(CoreRecalculatedProduct.CREATOR.createFromParcel(parcel))
            }
            val removedItemsCount = parcel.readInt()
            val removedItems: MutableList<CoreRecalculatedProduct> = ArrayList(removedItemsCount)
            for (i in 0 until removedItemsCount) {
                removedItems.add(CoreRecalculatedProduct.CREATOR.createFromParcel(parcel))
            }
            val discount = parcel.readDouble()
            val couponDiscount = parcel.readDouble()
            val taxAmount = if (parcel.readInt() == 0) null else parcel.readDouble()
            val deliveryMethodsCount = parcel.readInt()
            val deliveryMethods: MutableList<CoreCartDeliveryMethod> =
                ArrayList(deliveryMethodsCount)
            for (i in 0 until deliveryMethodsCount) {
                deliveryMethods.add(CoreCartDeliveryMethod.CREATOR.createFromParcel(parcel))
            }
            // Arguments are positional, so their order must match the constructor's parameter
            // list; two adjacent Doubles or Booleans swapped here would still compile.
            return CoreCart(
                cartId,
                items,
                itemsQuantity,
                cartShippingAmount,
                productsRegularPrice,
                productsFinalPrice,
                currency,
                alternativePrices,
                coupon,
                hasUnavailableItems,
                hasItemsToRecalculate,
                updatedItems,
                removedItems,
                discount,
                couponDiscount,
                taxAmount,
                deliveryMethods
            )
        }

        override fun newArray(i: Int): Array<CoreCart?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoreCart> = CartCreator()
    }
}
