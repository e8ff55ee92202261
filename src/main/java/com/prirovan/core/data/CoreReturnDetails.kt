/*
 * Carries the full state of one return across Android components as a Parcel, nesting its child
 * objects in the same stream. writeToParcel emits each field in declaration order. The Parcel
 * constructor consumes the same sequence, handing the shared parcel position to each child reader
 * in turn. Enums travel as their names, nullable children as a 0/1 flag followed by the object,
 * and collections as a count followed by the items. Any change to the write order must be mirrored
 * in the constructor, or every later field is read from the wrong bytes.
 */
package com.prirovan.core.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDateTime
import kotlinx.parcelize.parcelableCreator

data class CoreReturnDetails(
    val returnId: String,
    val rmaNumber: String,
    val orderNumber: String,
    val state: CoreReturnState,
    val orderReturnFlow: OrderReturnFlow,
    val paymentProviderRaw: String,
    val paymentProviderLogo: String,
    val createdAt: LocalDateTime,
    val refund: CoreReturnRefund,
    val returnMethod: CoreOrderReturnMethodType,
    val returnMethodDetails: CoreReturnMethod,
    val courier: CoreReturnCourierInfo?,
    val payment: CoreReturnPaymentInfo,
    val products: List<CoreProductReturn>,
    val returnRefundAlternativePrices: CoreReturnRefundAlternativePrices? = null,
    val actions: Set<CoreReturnAction>
) : Parcelable {
    /**
     * Argument order here is the read order, and it must match writeToParcel step for step, since
     * each child reader advances the same parcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        CoreReturnState.valueOf(parcel.readString()!!),
        OrderReturnFlow.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readSerializable() as LocalDateTime,
        parcelableCreator<CoreReturnRefund>().createFromParcel(parcel),
        CoreOrderReturnMethodType.valueOf(parcel.readString()!!),
        CoreReturnMethod.createFromParcel(parcel),
        if(parcel.readInt() == 0) null else CoreReturnCourierInfo.createFromParcel(parcel),
        CoreReturnPaymentInfo.createFromParcel(parcel),
        mutableListOf<CoreProductReturn>().apply {
            // The count written by writeToParcel tells how many items follow. A count of zero
            // yields an empty list, not null.
            val size = parcel.readInt()
            (0 until size).forEach { _ ->
                add(parcelableCreator<CoreProductReturn>().createFromParcel(parcel))
            }
        },
        if(parcel.readInt() == 0) null else parcelableCreator<CoreReturnRefundAlternativePrices>().createFromParcel(parcel),
        mutableSetOf<CoreReturnAction>().apply {
            // The set is filled in stream order. Duplicates cannot appear in the stream, because
            // the writer iterates a Set.
            val actionsNum = parcel.readInt()
            (0 until actionsNum).forEach { _ ->
                add(parcelableCreator<CoreReturnAction>().createFromParcel(parcel))
            }
        }
    )

    @SuppressLint("ParcelClassLoader")
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(returnId)
            writeString(rmaNumber)
            writeString(orderNumber)
            // Enums are stored by name. Reading back with valueOf throws IllegalArgumentException
            // if the constant was renamed or removed between write and read.
            writeString(state.name)
            writeString(orderReturnFlow.name)
            writeString(paymentProviderRaw)
            writeString(paymentProviderLogo)
            // LocalDateTime goes through Java serialization because Parcel has no direct writer
            // for it.
            writeSerializable(createdAt)
            refund.writeToParcel(parcel, flags)
            writeString(returnMethod.name)
            returnMethodDetails.writeToParcel(parcel, flags)
            // The flag lets the reader skip absent data. With courier null, only 0 is written, and
            // the reader moves straight on to payment.
            if(courier == null) {
                writeInt(0)
            } else {
                writeInt(1)
                courier.writeToParcel(parcel, flags)
            }
            payment.writeToParcel(parcel, flags)

            // The size is written before the items so the constructor knows how many to read.
            writeInt(products.size)
            products.forEach { cpr ->
                cpr.writeToParcel(this, flags)
            }
            // Uses the same 0/1 flag scheme as courier; 1 means a full refund-alternatives object
            // follows.
            if (returnRefundAlternativePrices == null) {
                writeInt(0)
            } else {
                writeInt(1)
                returnRefundAlternativePrices.writeToParcel(parcel, flags)
            }
            writeInt(actions.size)
            actions.forEach { action ->
                action.writeToParcel(this, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CoreReturnDetails> {
        override fun createFromParcel(parcel: Parcel): CoreReturnDetails {
            return CoreReturnDetails(parcel)
        }

        override fun newArray(size: Int): Array<CoreReturnDetails?> {
            return arrayOfNulls(size)
        }
    }
}
