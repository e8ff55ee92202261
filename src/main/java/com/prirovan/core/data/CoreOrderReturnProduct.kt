/*
 * Holds one cart product being returned. It keeps the reason, resolution and defect-date choices
 * offered for that product, the ones picked, and a quantity and selection flag. It also flattens
 * all of this to and from an Android Parcel. writeToParcel and createFromParcel must handle the
 * same fields in the same order, because a Parcel carries no field names. Each nullable value is
 * preceded by a 0/1 presence int and each list by its size, so an empty list and a null list come
 * back as different values.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable

/**
 * The three selection fields are var and can be reassigned in place, and as data class properties
 * they take part in equals and hashCode. changedQuantity starts as the product's own quantity
 * unless a value is passed.
 */
data class CoreOrderReturnProduct(
    val product: CoreCartProduct,
    val reasonOptions: List<CoreOrderReasonOption>,
    val resolutionOptions: List<CoreOrderResolutionOption>?,
    val defectDates: List<CoreOrderDefectDate>?,
    var defectDate: CoreOrderDefectDate? = null,
    var selectedReason: CoreOrderReasonOption? = null,
    var selectedResolution: CoreOrderResolutionOption? = null,
    val changedQuantity: Int = product.quantity,
    val isSelected: Boolean = false
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(writeTo: Parcel, flags: Int) {
        // The product is written first by its own writeToParcel and read back first through
        // CoreCartProduct.CREATOR, so both sides must stay in step.
        product.writeToParcel(writeTo, flags)

        // Only a size prefix is written here, with no presence flag, because reasonOptions is
        // non-null. For example, two options write 2 followed by both entries.
        writeTo.writeInt(reasonOptions.size)
        reasonOptions.forEach {
            it.writeToParcel(writeTo, flags)
        }

        // A null list writes just 0. An empty list writes 1 then 0, and three options write 1, 3,
        // then the three entries.
        if (resolutionOptions == null) {
            writeTo.writeInt(0)
        } else {
            writeTo.writeInt(1)
            writeTo.writeInt(resolutionOptions.size)
            resolutionOptions.forEach {
                it.writeToParcel(writeTo, flags)
            }
        }

        if (defectDates == null) {
            writeTo.writeInt(0)
        } else {
            writeTo.writeInt(1)
            writeTo.writeInt(defectDates.size)
            defectDates.forEach { date ->
                date.writeToParcel(writeTo, flags)
            }
        }

        // Each optional selection writes 1 followed by its own data, or just 0 when it is unset.
        defectDate?.let {
            writeTo.writeInt(1)
            it.writeToParcel(writeTo, flags)
        } ?: run { writeTo.writeInt(0) }

        selectedReason?.let {
            writeTo.writeInt(1)
            it.writeToParcel(writeTo, flags)
        } ?: run { writeTo.writeInt(0) }

        selectedResolution?.let {
            writeTo.writeInt(1)
            it.writeToParcel(writeTo, flags)
        } ?: run { writeTo.writeInt(0) }

        writeTo.writeInt(changedQuantity)
        // isSelected is stored as 1 or 0, and the reader treats any non-zero value as true.
        writeTo.writeInt(if (isSelected) 1 else 0)
    }

    class CoreOrderReturnProductCreator : Parcelable.Creator<CoreOrderReturnProduct> {
        override fun createFromParcel(parcel: Parcel): CoreOrderReturnProduct {
            val product = CoreCartProduct.CREATOR.createFromParcel(parcel)

            val reasonsSize = parcel.readInt()
            // The size read here sets the list capacity and how many entries are read, so it must
            // match the count written by writeToParcel.
            val reasonOptions = ArrayList<CoreOrderReasonOption>(reasonsSize)
            repeat(reasonsSize) {
                reasonOptions.add(
                    CoreOrderReasonOption.CREATOR.createFromParcel(parcel)
                )
            }

            // A 0 means the writer had null; any other value means a size and that many entries
            // follow.
            val resolutionExists = parcel.readInt()
            val resolutionOptions: ArrayList<CoreOrderResolutionOption>? = if (resolutionExists == 0) {
                null
            } else {
                val resolutionSize = parcel.readInt()
                ArrayList<CoreOrderResolutionOption>(resolutionSize).apply {
                    repeat(resolutionSize) {
                        add(
                            CoreOrderResolutionOption.CREATOR.createFromParcel(parcel)
                        )
                    }
                }
            }


            val datesExists = parcel.readInt()
            val defectDates: ArrayList<CoreOrderDefectDate>? = if (datesExists == 0) {
                null
            } else {
                val datesSize = parcel.readInt()
                ArrayList<CoreOrderDefectDate>(datesSize).apply {
                    repeat(datesSize) {
                        add(CoreOrderDefectDate.CREATOR.createFromParcel(parcel))
                    }
                }
            }

            val defectDateExists = parcel.readInt()
            val defectDate = if (defectDateExists == 0) null else CoreOrderDefectDate.CREATOR.createFromParcel(parcel)

            val reasonExists = parcel.readInt()
            val reason = if (reasonExists == 0) null else CoreOrderReasonOption.CREATOR.createFromParcel(parcel)

            val resolutionOptionExists = parcel.readInt()
            val resolutionOption = if (resolutionOptionExists == 0) null else CoreOrderResolutionOption.CREATOR.createFromParcel(parcel)

            val changedQuantity = parcel.readInt()
            val isSelected = parcel.readInt() != 0

            // Arguments are positional, so their order must follow the constructor's parameter
            // order.
            return CoreOrderReturnProduct(
                product,
                reasonOptions,
                resolutionOptions,
                defectDates,
                defectDate,
                reason,
                resolutionOption,
                changedQuantity,
                isSelected
            )
        }

        override fun newArray(size: Int): Array<CoreOrderReturnProduct?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoreOrderReturnProduct> = CoreOrderReturnProductCreator()
    }
}
