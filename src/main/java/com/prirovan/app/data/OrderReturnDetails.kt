/*
 * Holds a summary of a return, including an estimated refund amount, as a Parcelable.
 * writeToParcel and createFromParcel write and read the same fields in the same order, and any
 * mismatch shifts every later read. Unlike OrderReturnBundle it carries no order id or courier
 * data, and currency comes before name here, so the two layouts are not interchangeable.
 */
package com.prirovan.app.data

import android.os.Parcel
import android.os.Parcelable
import com.prirovan.core.data.CoreOrderReturnMethod
import com.prirovan.core.data.CoreOrderReturnProduct

data class OrderReturnDetails(
    val returnProducts: ArrayList<CoreOrderReturnProduct>,
    val returnMethod: CoreOrderReturnMethod,
    val estimatedReturnPrice: Double,
    val currency: String,
    val name: String?,
    val bankAccount: String?,
    val paymentProviderRaw: String,
    val paymentProviderLogo: String
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {

        // The list length is written first, and createFromParcel reads it back to size the
        // ArrayList and run its loop. For example, 3 products are written as a 3 followed by three
        // parcelables.
        writeInt(returnProducts.size)
        returnProducts.forEach {
            writeParcelable(it, flags)
        }

        writeParcelable(returnMethod, flags)
        writeDouble(estimatedReturnPrice)
        writeString(currency)
        writeString(name)
        writeString(bankAccount)
        writeString(paymentProviderRaw)
        writeString(paymentProviderLogo)

        return@run
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OrderReturnDetails> {
        override fun createFromParcel(parcel: Parcel): OrderReturnDetails = parcel.run {

            val returnProductsSize = readInt()
            val returnProducts = ArrayList<CoreOrderReturnProduct>(returnProductsSize)
            for (i in 0 until returnProductsSize){
                returnProducts.add(readParcelable<CoreOrderReturnProduct>(OrderReturnDetails::class.java.classLoader)!!)
            }

            val returnMethod = readParcelable<CoreOrderReturnMethod>(OrderReturnDetails::class.java.classLoader)!!
            // The double is read before currency, matching the write order. The optional name and
            // bankAccount may come back null, while the other strings are forced non-null with !!.
            val estimatedReturnPrice = readDouble()
            val currency = readString()!!
            val name = readString()
            val bankAccount = readString()
            val paymentProviderRaw = readString()!!
            val paymentProviderLogo = readString()!!

            OrderReturnDetails(returnProducts, returnMethod, estimatedReturnPrice, currency, name, bankAccount, paymentProviderRaw, paymentProviderLogo)
        }

        override fun newArray(size: Int): Array<OrderReturnDetails?> = arrayOfNulls(size)
    }
}
