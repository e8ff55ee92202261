/*
 * Parcelable wrapper carrying a payment result and an optional flow state between activities, read
 * back by the intent helpers.
 */
package payment.result

import android.os.Parcel
import android.os.Parcelable
import app.checkout5.FlowSource
import app.payment.model.PaymentResult2 as PaymentResult

class PaymentViewResultData(
    val paymentViewResult: PaymentResult,
    val paymentState: FlowSource?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Both values go through writeParcelable, which stores each class name before its data; a
        // null paymentState is written as a null marker and read back as null.
        dest.writeParcelable(paymentViewResult, flags)
        dest.writeParcelable(paymentState, flags)
    }

    override fun toString(): String =
        "PaymentIntentViewResultData(paymentViewResult=$paymentViewResult, paymentState=$paymentState)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentViewResultData) return false
        if (paymentViewResult != other.paymentViewResult) return false
        if (paymentState != other.paymentState) return false
        return true
    }

    override fun hashCode(): Int {
        var result = paymentViewResult.hashCode()
        result = 31 * result + (paymentState?.hashCode() ?: 0)
        return result
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android parcel machinery
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentViewResultData> = object : Parcelable.Creator<PaymentViewResultData> {
            override fun createFromParcel(source: Parcel): PaymentViewResultData {
                // The payment result is mandatory on read: a null stored there makes the assertion
                // throw, while the flow state may legitimately be null.
                return PaymentViewResultData(
                    source.readParcelable<PaymentResult>(PaymentViewResultData::class.java.classLoader)!!,
                    source.readParcelable<FlowSource>(PaymentViewResultData::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<PaymentViewResultData?> = arrayOfNulls(size)
        }
    }
}
