/*
 * Holds cart totals expressed in another currency: the exchange rate, regular and final prices, a
 * mobile regular price, a nested shipping amount and two discounts. CoreCart holds it as an
 * optional member; it gets a Moshi-generated JSON adapter and crosses Android component boundaries
 * as a Parcelable. All fields are non-null, so writeToParcel writes no null markers and
 * AlternativePricesCreator reads the eight values back in the same order.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
class CoreCartAlternativePrices(
    val currency: String,
    val exchangeRate: Double,
    val regularPrice: Double,
    val finalPrice: Double,
    val mobileRegularPrice: Double,
    val cartShippingAmount: CoreCartShippingAmount,
    val mobileDiscount: Double,
    val couponDiscount: Double
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoreCartAlternativePrices) return false

        if (currency != other.currency) return false
        // compareTo keeps equality in step with Double.hashCode: two NaN rates are equal, while
        // 0.0 and -0.0 are not.
        if (exchangeRate.compareTo(other.exchangeRate) != 0) return false
        if (regularPrice.compareTo(other.regularPrice) != 0) return false
        if (finalPrice.compareTo(other.finalPrice) != 0) return false
        if (mobileRegularPrice.compareTo(other.mobileRegularPrice) != 0) return false
        if (cartShippingAmount != other.cartShippingAmount) return false
        if (mobileDiscount.compareTo(other.mobileDiscount) != 0) return false
        if (couponDiscount.compareTo(other.couponDiscount) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field is mixed in as 31 * result + hash, starting from the currency string's hash;
        // the nested shipping amount contributes its own hashCode.
        var result = currency.hashCode()
        result = 31 * result + exchangeRate.hashCode()
        result = 31 * result + regularPrice.hashCode()
        result = 31 * result + finalPrice.hashCode()
        result = 31 * result + mobileRegularPrice.hashCode()
        result = 31 * result + cartShippingAmount.hashCode()
        result = 31 * result + mobileDiscount.hashCode()
        result = 31 * result + couponDiscount.hashCode()
        return result
    }

    override fun toString(): String {
        return "CoreCartAlternativePrices(currency=$currency, exchangeRate=$exchangeRate, regularPrice=$regularPrice, finalPrice=$finalPrice, mobileRegularPrice=$mobileRegularPrice, cartShippingAmount=$cartShippingAmount, mobileDiscount=$mobileDiscount, couponDiscount=$couponDiscount)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(currency)
        dest.writeDouble(exchangeRate)
        dest.writeDouble(regularPrice)
        dest.writeDouble(finalPrice)
        dest.writeDouble(mobileRegularPrice)
        // The nested shipping amount is written inline between mobileRegularPrice and
        // mobileDiscount, so the reader must decode it at the same point.
        cartShippingAmount.writeToParcel(dest, flags)
        dest.writeDouble(mobileDiscount)
        dest.writeDouble(couponDiscount)
    }

    class AlternativePricesCreator : Parcelable.Creator<CoreCartAlternativePrices> {
        override fun createFromParcel(parcel: Parcel): CoreCartAlternativePrices {
            // !! throws NullPointerException if the currency slot holds null, since the
            // constructor requires a string.
            val currency = parcel.readString()!!
            val exchangeRate = parcel.readDouble()
            val regularPrice = parcel.readDouble()
            val finalPrice = parcel.readDouble()
            val mobileRegularPrice = parcel.readDouble()
            // parcelableCreator supplies CoreCartShippingAmount's Parcelable.Creator, which
            // consumes exactly the fields its writeToParcel produced and leaves the Parcel
            // positioned at mobileDiscount.
            val cartShippingAmount = parcelableCreator<CoreCartShippingAmount>().createFromParcel(parcel)
            val mobileDiscount = parcel.readDouble()
            val couponDiscount = parcel.readDouble()

            return CoreCartAlternativePrices(
                currency = currency,
                exchangeRate = exchangeRate,
                regularPrice = regularPrice,
                finalPrice = finalPrice,
                mobileRegularPrice = mobileRegularPrice,
                cartShippingAmount = cartShippingAmount,
                mobileDiscount = mobileDiscount,
                couponDiscount = couponDiscount
            )
        }

        override fun newArray(i: Int): Array<CoreCartAlternativePrices?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoreCartAlternativePrices> = AlternativePricesCreator()
    }
}
