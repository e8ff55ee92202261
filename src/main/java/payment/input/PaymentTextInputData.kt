/*
 * Holds a text field's value, error flag and enabled flag as Compose MutableState. It is
 * Parcelable so the three can be saved and restored together.
 */
package payment.input

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.MutableState

internal data class PaymentTextInputData(
    val value: MutableState<String>,
    val isError: MutableState<Boolean>,
    val enabled: MutableState<Boolean>,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order is value, isError, enabled, and createFromParcel reads in the same order; a
     * change to one must be matched in the other.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(value)
        dest.writeValue(isError)
        dest.writeValue(enabled)
    }

    companion object CREATOR : Parcelable.Creator<PaymentTextInputData> {
        override fun createFromParcel(parcel: Parcel) = PaymentTextInputData(
            value = parcel.readValue(PaymentTextInputData::class.java.classLoader) as MutableState<String>,
            isError = parcel.readValue(PaymentTextInputData::class.java.classLoader) as MutableState<Boolean>,
            enabled = parcel.readValue(PaymentTextInputData::class.java.classLoader) as MutableState<Boolean>
        )

        override fun newArray(size: Int): Array<PaymentTextInputData?> = arrayOfNulls(size)
    }
}
