/*
 * Holds a checkbox's checked and enabled flags as Compose MutableState, so composables reading
 * them recompose on change. It is Parcelable, which lets rememberSaveable keep it across
 * recreation.
 */
package payment.input

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.MutableState

internal data class PaymentCheckboxData(
    val checked: MutableState<Boolean>,
    val enabled: MutableState<Boolean>,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * createFromParcel reads checked first and enabled second, so both methods must keep this
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(checked)
        dest.writeValue(enabled)
    }

    companion object CREATOR : Parcelable.Creator<PaymentCheckboxData> {
        override fun createFromParcel(parcel: Parcel) = PaymentCheckboxData(
            checked = parcel.readValue(PaymentCheckboxData::class.java.classLoader) as MutableState<Boolean>,
            enabled = parcel.readValue(PaymentCheckboxData::class.java.classLoader) as MutableState<Boolean>
        )

        override fun newArray(size: Int): Array<PaymentCheckboxData?> = arrayOfNulls(size)
    }
}
