/*
 * Carries the data of an order return as a Parcelable so it can travel through a Parcel.
 * writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel reads them back
 * in that same order. The two methods share no state but must stay in lockstep: a field added,
 * removed or reordered on one side must change identically on the other, or every later read picks
 * up the wrong values.
 */
package com.prirovan.app.data

import android.os.Parcel
import android.os.Parcelable
import com.prirovan.core.data.CoreOrderReturnMethod
import com.prirovan.core.data.CoreOrderReturnProduct

data class OrderReturnBundle (
    val orderId: String,
    val orderReturnCourierData: OrderReturnCourierData?,
    val returnProducts: ArrayList<CoreOrderReturnProduct>,
    val returnMethod: CoreOrderReturnMethod,
    val name: String?,
    val bankAccount: String?,
    val paymentProviderRaw: String,
    val paymentProviderLogo: String,
    val currency: String
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(orderId)

        // A 0/1 int marks whether courier data follows. The nested object is written inline
        // without a class name, so the reader must call OrderReturnCourierData.CREATOR directly
        // instead of readParcelable.
        if (orderReturnCourierData == null){
            writeInt(0)
        } else {
            writeInt(1)
            orderReturnCourierData.writeToParcel(dest, flags)
        }

        // The count goes before the items so the reader knows how many parcelables to read back.
        // An empty list writes just 0.
        writeInt(returnProducts.size)
        returnProducts.forEach {
            writeParcelable(it, flags)
        }

        writeParcelable(returnMethod, flags)
        writeString(name)
        writeString(bankAccount)
        writeString(paymentProviderRaw)
        writeString(paymentProviderLogo)
        writeString(currency)

        return@run
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OrderReturnBundle> {
        override fun createFromParcel(parcel: Parcel): OrderReturnBundle = parcel.run {
            val orderId = readString()!!

            val orderReturnCourierData = if (readInt() == 0) {
                null
            } else{
                OrderReturnCourierData.CREATOR.createFromParcel(this)
            }

            val returnProductsSize = readInt()
            val returnProducts = ArrayList<CoreOrderReturnProduct>(returnProductsSize)
            for (i in 0 until returnProductsSize){
                returnProducts.add(readParcelable<CoreOrderReturnProduct>(OrderReturnBundle::class.java.classLoader)!!)
            }

            val returnMethod = readParcelable<CoreOrderReturnMethod>(OrderReturnBundle::class.java.classLoader)!!
            val name = readString()
            val bankAccount = readString()
            val paymentProviderRaw = readString()!!
            val paymentProviderLogo = readString()!!
            val currency = readString()!!

            OrderReturnBundle(orderId, orderReturnCourierData, returnProducts, returnMethod, name, bankAccount, paymentProviderRaw, paymentProviderLogo, currency)
        }

        override fun newArray(size: Int): Array<OrderReturnBundle?> = arrayOfNulls(size)
    }
}
