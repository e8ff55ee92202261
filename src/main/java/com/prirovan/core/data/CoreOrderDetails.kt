/*
 * Holds the full details of one order and carries them across Android Parcel boundaries by hand.
 * writeToParcel writes every field in a fixed sequence, and
 * CoreOrderDetailsCreator.createFromParcel reads them back in exactly that sequence, so any field
 * added, removed or reordered must be changed in both methods together. Nullable numbers,
 * booleans, enums and nested objects are preceded by an int flag, 0 for absent and 1 for present,
 * while lists and the action set are preceded by their size. Nested types write and read
 * themselves through their own writeToParcel and CREATOR, sharing the same parcel position.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable
import app.data.OrderSummary
import java.time.LocalDateTime

/**
 * orderId, status, source, transactionNumber and createdAt satisfy OrderSummary, so code holding
 * only an OrderSummary sees just those values.
 */
data class CoreOrderDetails(
    override val orderId: String,
    override val status: CoreOrderStatus,
    override val source: CoreOrderSource,
    override val transactionNumber: String?,
    val deliveryMethodType: CoreDeliveryMethodType?,
    val deliveryMethodTitle: String,
    val deliveryMethodLogo: String,
    val paymentProviderRaw: String?,
    val paymentMethodTitle: String,
    val paymentMethodLogo: String,
    override val createdAt: LocalDateTime,
    val updatedAt: LocalDateTime,
    val discount: Double,
    val taxAmount: Double?,
    val productsRegularPrice: Double,
    val productsFinalPrice: Double,
    /**
     * If null: no alternative prices applied
     */
    val productsAlternativeFinalPrice: Double?,
    val shippingPrice: Double,
    val summaryPrice: Double,
    val currency: String,
    val items: List<CoreOrderDetailsItem>,
    val shippingAddress: CoreOrderShippingAddress,
    val billingAddress: CoreCustomerBillingAddress,
    val actions: Set<CoreOrderAction>?,
    val deliveryMethodApiName: String,
    val deliveryDates: CoreOrderDetailsDeliveryDates?,
    val receivedDate: LocalDateTime?,
    val lastPickupDate: LocalDateTime?,
    val isPackageDelayed: Boolean?,
    val stepper: List<CoreOrderDetailsStepperItem>,
    val alternativePrices: CoreAlternativePricesOrderDetails?,
    val isNewCustomer: Boolean,
    val trackNumber: String?,
) : Parcelable, OrderSummary {

    /**
     * The comparison is strict, so a discount of 0.0 or any negative value reports false.
     */
    fun hasDiscount(): Boolean { return discount > 0.0 }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        // Enums travel as their constant name and are restored with valueOf, which throws if the
        // name read back matches no constant.
        parcel.writeString(status.name)
        parcel.writeString(source.name)
        // writeString accepts null and readString returns it as null, so nullable strings need no
        // presence flag.
        parcel.writeString(transactionNumber)

        // The int flag comes before the name so the reader can decide whether to read a string at
        // all; null writes only 0, a value writes 1 and then the name.
        if (deliveryMethodType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(deliveryMethodType?.name)
        }

        parcel.writeString(deliveryMethodTitle)
        parcel.writeString(deliveryMethodLogo)
        parcel.writeString(paymentProviderRaw)
        parcel.writeString(paymentMethodTitle)
        parcel.writeString(paymentMethodLogo)
        // LocalDateTime is Serializable, so dates go through writeSerializable, which also accepts
        // null; that is why receivedDate and lastPickupDate further down have no flag.
        parcel.writeSerializable(createdAt)
        parcel.writeSerializable(updatedAt)
        parcel.writeDouble(discount)

        // writeDouble cannot carry null, so the flag separates a missing tax amount from a real
        // 0.0.
        if (taxAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(taxAmount)
        }

        parcel.writeDouble(productsRegularPrice)
        parcel.writeDouble(productsFinalPrice)

        if (productsAlternativeFinalPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(productsAlternativeFinalPrice)
        }
        parcel.writeDouble(shippingPrice)
        parcel.writeDouble(summaryPrice)
        parcel.writeString(currency)

        // The count lets the reader know how many item records follow; with two items the parcel
        // holds 2 and then two item records.
        parcel.writeInt(items.size)
        items.forEach { it.writeToParcel(parcel, flags) }

        shippingAddress.writeToParcel(parcel, flags)
        billingAddress.writeToParcel(parcel, flags)

        // A null set writes only 0, while an empty set writes 1 followed by a size of 0, so the
        // reader can tell null from empty.
        if (actions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(actions!!.size)
            actions!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        parcel.writeString(deliveryMethodApiName)

        if (deliveryDates == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            deliveryDates.writeToParcel(parcel, flags)
        }

        parcel.writeSerializable(receivedDate)
        parcel.writeSerializable(lastPickupDate)

        if (isPackageDelayed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Two ints are used, presence and then value: null writes 0, false writes 1 then 0,
            // and true writes 1 then 1.
            parcel.writeInt(if (isPackageDelayed == true) 1 else 0)
        }

        parcel.writeInt(stepper.size)
        stepper.forEach { it.writeToParcel(parcel, flags) }

        if (alternativePrices == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            alternativePrices.writeToParcel(parcel, flags)
        }

        // Booleans are stored as ints, 1 for true and 0 for false, and read back as true for any
        // nonzero value.
        parcel.writeInt(if (isNewCustomer) 1 else 0)

        parcel.writeString(trackNumber)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoreOrderDetails> = CoreOrderDetailsCreator()
    }

    class CoreOrderDetailsCreator : Parcelable.Creator<CoreOrderDetails> {
        override fun createFromParcel(parcel: Parcel): CoreOrderDetails {
            // Non-null strings are asserted with !!, so a parcel that is out of step with the
            // writer fails here with an exception instead of building a partial order.
            val orderId = parcel.readString()!!
            val status = CoreOrderStatus.valueOf(parcel.readString()!!)
            val source = CoreOrderSource.valueOf(parcel.readString()!!)
            val transactionNumber = parcel.readString()

            // Each flag is read before its value, mirroring the writer; reading the value without
            // the flag would shift every later read.
            val deliveryMethodType =
                if (parcel.readInt() == 0) null else CoreDeliveryMethodType.valueOf(parcel.readString()!!)

            val deliveryMethodTitle = parcel.readString()!!
            val deliveryMethodLogo = parcel.readString()!!
            val paymentProviderRaw = parcel.readString()
            val paymentMethodTitle = parcel.readString()!!
            val paymentMethodLogo = parcel.readString()!!
            // Non-null dates are cast directly, so a null or a different type at this position
            // throws.
            val createdAt = parcel.readSerializable() as LocalDateTime
            val updatedAt = parcel.readSerializable() as LocalDateTime
            val discount = parcel.readDouble()
            val taxAmount = if (parcel.readInt() == 0) null else parcel.readDouble()
            val productsRegularPrice = parcel.readDouble()
            val productsFinalPrice = parcel.readDouble()
            val productsAlternativeFinalPrice =
                if (parcel.readInt() == 0) null else parcel.readDouble()
            val shippingPrice = parcel.readDouble()
            val summaryPrice = parcel.readDouble()
            val currency = parcel.readString()!!

            val itemsSize = parcel.readInt()
            // The list is sized up front from the stored count, and then exactly that many records
            // are read.
            val items = ArrayList<CoreOrderDetailsItem>(itemsSize)
            (0 until itemsSize).forEach { _ ->
                items += CoreOrderDetailsItem.CREATOR.createFromParcel(parcel)
            }

            val shippingAddress = CoreOrderShippingAddress.CREATOR.createFromParcel(parcel)
            val billingAddress = CoreCustomerBillingAddress.CREATOR.createFromParcel(parcel)

            // LinkedHashSet keeps the actions in the order they were written.
            val actions = if (parcel.readInt() == 0) {
                null
            } else {
                val actionsSize = parcel.readInt()
                LinkedHashSet<CoreOrderAction>(actionsSize).apply {
                    (0 until actionsSize).forEach { _ ->
                        add(CoreOrderAction.CREATOR.createFromParcel(parcel))
                    }
                }
            }

            val deliveryMethodApiName = parcel.readString()!!

            val deliveryDates = if (parcel.readInt() == 0) {
                null
            } else {
                CoreOrderDetailsDeliveryDates.CREATOR.createFromParcel(parcel)
            }

            // readSerializable gives back null when null was written, so the casts here use
            // nullable types.
            val receivedDate = parcel.readSerializable() as LocalDateTime?
            val lastPickupDate = parcel.readSerializable() as LocalDateTime?
            val isPackageDelayed = if (parcel.readInt() == 0) null else parcel.readInt() != 0

            val stepperSize = parcel.readInt()
            val stepper = ArrayList<CoreOrderDetailsStepperItem>(stepperSize)
            (0 until stepperSize).forEach { _ ->
                stepper += CoreOrderDetailsStepperItem.CREATOR.createFromParcel(parcel)
            }

            val alternativePrices =
                if (parcel.readInt() == 0) null else CoreAlternativePricesOrderDetails.CREATOR.createFromParcel(
                    parcel
                )

            // Any nonzero int counts as true, matching the 1 or 0 that the writer stores.
            val isNewCustomer = parcel.readInt() != 0

            val trackNumber = parcel.readString()

            // All values are read before the constructor runs, because the order of reads is fixed
            // by the parcel and not by the parameter list.
            return CoreOrderDetails(
                orderId = orderId,
                status = status,
                source = source,
                transactionNumber = transactionNumber,
                deliveryMethodType = deliveryMethodType,
                deliveryMethodTitle = deliveryMethodTitle,
                deliveryMethodLogo = deliveryMethodLogo,
                paymentProviderRaw = paymentProviderRaw,
                paymentMethodTitle = paymentMethodTitle,
                paymentMethodLogo = paymentMethodLogo,
                createdAt = createdAt,
                updatedAt = updatedAt,
                discount = discount,
                taxAmount = taxAmount,
                productsRegularPrice = productsRegularPrice,
                productsFinalPrice = productsFinalPrice,
                productsAlternativeFinalPrice = productsAlternativeFinalPrice,
                shippingPrice = shippingPrice,
                summaryPrice = summaryPrice,
                currency = currency,
                items = items,
                shippingAddress = shippingAddress,
                billingAddress = billingAddress,
                actions = actions,
                deliveryMethodApiName = deliveryMethodApiName,
                deliveryDates = deliveryDates,
                receivedDate = receivedDate,
                lastPickupDate = lastPickupDate,
                isPackageDelayed = isPackageDelayed,
                stepper = stepper,
                alternativePrices = alternativePrices,
                isNewCustomer = isNewCustomer,
                trackNumber = trackNumber
            )
        }

        /**
         * newArray lets the Parcelable framework allocate typed arrays of this class; every slot
         * starts as null.
         */
        override fun newArray(size: Int): Array<CoreOrderDetails?> {
            return arrayOfNulls(size)
        }

    }
}
