/*
 * Payment-provider teaser that can travel in a Parcel. writeToParcel and the Parcel constructor
 * must write and read fields in the same order, and CREATOR rebuilds instances through that
 * constructor. Each nullable Int is stored as a presence flag, followed by the value only when it
 * is present.
 */
package payu.provider

import android.os.Parcel
import android.os.Parcelable
import app.payment.model.AmountCondition
import app.payment.model.ParentPaymentItem

data class PayuProviderTeaser(
    override val id: String,
    override val title: String,
    override val titleRes: Int?,
    override val disabled: Boolean,
    override val logo: String,
    val logoRes: Int?,
    override val amountCondition: AmountCondition,
) : ParentPaymentItem, Parcelable {

    /**
     * The strings and amountCondition are required here, so a null read throws through !!.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readString()!!,
        title = parcel.readString()!!,
        titleRes = if (parcel.readInt() == 0) null else parcel.readInt(),
        disabled = parcel.readInt() != 0,
        logo = parcel.readString()!!,
        logoRes = if (parcel.readInt() == 0) null else parcel.readInt(),
        amountCondition = parcel.readParcelable<AmountCondition>(PayuProviderTeaser::class.java.classLoader)!!,
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        // For example, a titleRes of 42 writes 1 then 42, while null writes only 0, so a reader
        // must check the flag before reading a value.
        titleRes?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        dest.writeInt(if (disabled) 1 else 0)
        dest.writeString(logo)
        logoRes?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)

        dest.writeParcelable(amountCondition, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PayuProviderTeaser> =
            object : Parcelable.Creator<PayuProviderTeaser> {

                override fun createFromParcel(parcel: Parcel): PayuProviderTeaser {
                    return PayuProviderTeaser(parcel)
                }

                override fun newArray(size: Int): Array<PayuProviderTeaser?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
