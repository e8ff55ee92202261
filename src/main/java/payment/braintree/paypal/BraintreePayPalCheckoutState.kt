/*
 * Holds what saveOrder needs to run a PayPal checkout: the teaser id, the internal payment id, the
 * order and the save-data flag. It is made Parcelable by hand and has value equality over all four
 * fields. writeToParcel and createFromParcel must keep the same field order: two strings, then the
 * order, then the flag as an int.
 */
package payment.braintree.paypal

import android.os.Parcel
import android.os.Parcelable
import app.checkout5.FlowSource
import app.payment.model.Order
import kotlinx.parcelize.parcelableCreator

class BraintreePayPalCheckoutState(
    val teaserId: String,
    private val internalPaymentId: String,
    override val order: Order,
    private val shouldSaveData: Boolean,
) : FlowSource, Parcelable {

    val isShouldSaveData
        get() = shouldSaveData

    /**
     * Exposes the internal payment id to FlowSource users as the reference.
     */
    override val reference: String get() = internalPaymentId

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BraintreePayPalCheckoutState) return false

        if (teaserId != other.teaserId) return false
        if (internalPaymentId != other.internalPaymentId) return false
        if (order != other.order) return false
        if (shouldSaveData != other.shouldSaveData) return false

        return true
    }

    /**
     * Combines the same four fields that equals compares with a multiplier of 31, so equal states
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = teaserId.hashCode()
        result = 31 * result + internalPaymentId.hashCode()
        result = 31 * result + order.hashCode()
        result = 31 * result + shouldSaveData.hashCode()
        return result
    }

    override fun toString(): String {
        return "BraintreePayPalCheckoutPaymentState(teaserId=$teaserId, internalPaymentId=$internalPaymentId, order=$order, shouldSaveData=$shouldSaveData)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(teaserId)
            writeString(internalPaymentId)
            order.writeToParcel(this, flags)
            // The flag is written as 1 or 0, and reading treats any nonzero value as true.
            writeInt(if (shouldSaveData) 1 else 0)
        }
    }

    class BraintreePayPalCheckoutStateCreator : Parcelable.Creator<BraintreePayPalCheckoutState> {
        /**
         * readString()!! throws if a string was written as null; the Order is read with its
         * Parcelize creator at the position where writeToParcel put it.
         */
        override fun createFromParcel(parcel: Parcel): BraintreePayPalCheckoutState {
            with(parcel) {
                return BraintreePayPalCheckoutState(
                    teaserId = readString()!!,
                    internalPaymentId = readString()!!,
                    order = parcelableCreator<Order>().createFromParcel(this),
                    shouldSaveData = readInt() != 0
                )
            }
        }

        override fun newArray(size: Int): Array<BraintreePayPalCheckoutState?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BraintreePayPalCheckoutState> =
            BraintreePayPalCheckoutStateCreator()
    }
}
