/*
 * Parcelable holder of the request id, PayU POS id, merchant name and total price, hand-written
 * with value equality. The three strings are written first and the amount last, and
 * createFromParcel reads them positionally in that same order, so the constructor argument order
 * and the write order must stay aligned.
 */
package payment.payu

import android.os.Parcel
import android.os.Parcelable
import app.payment.model.PaymentAmount
import app.payment.model.PaymentParcelable

class PayuGooglePayPblTokenViewData(
    val requestId: String,
    val payuPosId: String,
    val payuMerchantName: String,
    val totalPrice: PaymentAmount
) : PaymentParcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(requestId)
        dest.writeString(payuPosId)
        dest.writeString(payuMerchantName)
        // The amount writes itself inline with no class tag, so the reader rebuilds it directly
        // through PaymentAmount.CREATOR.
        totalPrice.writeToParcel(dest, flags)
    }

    override fun toString(): String {
        return "PayuGooglePayPblTokenViewData(requestId=$requestId, payuPosId=$payuPosId, payuMerchantName=$payuMerchantName, totalPrice=$totalPrice)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PayuGooglePayPblTokenViewData

        if (requestId != other.requestId) return false
        if (payuPosId != other.payuPosId) return false
        if (payuMerchantName != other.payuMerchantName) return false
        if (totalPrice != other.totalPrice) return false

        return true
    }

    override fun hashCode(): Int {
        var result = requestId.hashCode()
        result = 31 * result + payuPosId.hashCode()
        result = 31 * result + payuMerchantName.hashCode()
        result = 31 * result + totalPrice.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<PayuGooglePayPblTokenViewData> {
        override fun createFromParcel(source: Parcel): PayuGooglePayPblTokenViewData {
            // Arguments are positional: the first string read becomes requestId, the second
            // payuPosId, the third payuMerchantName; each non-null assertion throws if a null
            // string was stored.
            return PayuGooglePayPblTokenViewData(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                PaymentAmount.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<PayuGooglePayPblTokenViewData?> {
            return arrayOfNulls(size)
        }
    }
}
