/*
 * Carries the teaser id, internal payment id and order from submitOrder to saveOrder, with
 * reference exposing the internal payment id, and implements Parcelable by hand.
 */
package app.klarna

import android.os.Parcel
import android.os.Parcelable
import app.checkout5.OrderSnapshot
import app.payment.model.Order
import kotlinx.parcelize.parcelableCreator

data class IxveNexState(
  val teaserId: String,
  val internalPaymentId: String,
  override val order: Order
) : OrderSnapshot, Parcelable {
  override val reference: String get() = internalPaymentId

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(teaserId)
    parcel.writeString(internalPaymentId)
    order.writeToParcel(parcel, flags)
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<IxveNexState> {
    /**
     * Reads fields in the order writeToParcel writes them: teaser id, internal payment id, then
     * the order; a null string read here throws.
     */
    override fun createFromParcel(parcel: Parcel): IxveNexState = IxveNexState(
      parcel.readString()!!,
      parcel.readString()!!,
      parcelableCreator<Order>().createFromParcel(parcel)
    )

    override fun newArray(size: Int): Array<IxveNexState?> = arrayOfNulls(size)
  }
}
