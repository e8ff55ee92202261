/*
 * Holds a teaser id, an internal payment id and an Order as a Parcelable value with field-based
 * equality. writeToParcel and the nested creator share one byte layout, so the two must change
 * together. The internal payment id is exposed as the callback's reference.
 */
package cashondelivery

import android.os.Parcel
import android.os.Parcelable
import app.common.ExtendedCallback
import app.payment.model.Order
import kotlinx.parcelize.parcelableCreator

class CashOnDeliveryInStorePaymentState(
    private val teaserId: String,
    private val internalPaymentId: String,
    override val order: Order,
) : ExtendedCallback {

    /**
     * The payment id passed into submitOrder is the value callers see as the reference.
     */
    override val reference: String get() = internalPaymentId

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // Writes teaserId, then internalPaymentId, then the Order's own fields. createFromParcel
        // reads them back in exactly this order, and any reordering would put bytes into the wrong
        // fields.
        parcel.writeString(teaserId)
        parcel.writeString(internalPaymentId)
        order.writeToParcel(parcel, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CashOnDeliveryInStorePaymentState) return false

        if (teaserId != other.teaserId) return false
        if (internalPaymentId != other.internalPaymentId) return false
        if (order != other.order) return false

        return true
    }

    /**
     * Uses the same three fields as equals, so equal states always hash equal. The result is
     * folded with the multiplier 31 as each field is added.
     */
    override fun hashCode(): Int {
        var result = teaserId.hashCode()
        result = 31 * result + internalPaymentId.hashCode()
        result = 31 * result + order.hashCode()
        return result
    }

    override fun toString(): String {
        return "CashOnDeliveryInStorePaymentState(teaserId=$teaserId, internalPaymentId=$internalPaymentId, order=$order)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CashOnDeliveryInStorePaymentState> = CashOnDeliveryInStorePaymentStateCreator()
    }

    class CashOnDeliveryInStorePaymentStateCreator : Parcelable.Creator<CashOnDeliveryInStorePaymentState> {
        override fun createFromParcel(parcel: Parcel): CashOnDeliveryInStorePaymentState {
            return CashOnDeliveryInStorePaymentState(
                parcel.readString()!!,
                parcel.readString()!!,
                parcelableCreator<Order>().createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<CashOnDeliveryInStorePaymentState?> {
            return arrayOfNulls(size)
        }
    }
}
