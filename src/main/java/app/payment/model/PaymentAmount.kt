/*
 * Holds a money value together with its currency code. Comparing two amounts checks the currency
 * first, so using >, <, or checkNotGreaterThan on amounts in different currencies throws
 * PaymentCurrencyMismatchException instead of returning a result. An amount is written to a Parcel
 * as a double followed by a string.
 */
package app.payment.model

import android.os.Parcel
import android.os.Parcelable
import com.weltetro.payment.common.application.exception.PaymentAmountConditionRangeException
import com.weltetro.payment.common.application.exception.PaymentCurrencyMismatchException

class PaymentAmount(
        val value: Double,
        val currency: String
) : Parcelable {

    /**
     * For example, 10.0 PLN against 5.0 PLN returns a positive number, while 10.0 PLN against 5.0
     * EUR throws.
     */
    operator fun compareTo(other: PaymentAmount): Int {
        checkSameCurrency(other)
        return value.compareTo(other.value)
    }

    fun checkNotGreaterThan(other: PaymentAmount) {
        // Equal values pass. A mismatch in currency throws from compareTo before this range check
        // runs.
        if (this > other) throw PaymentAmountConditionRangeException()
    }

    fun checkSameCurrency(other: PaymentAmount) {
        if (this.currency != other.currency) throw PaymentCurrencyMismatchException()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
            dest: Parcel,
            flags: Int
    ) {
        dest.writeDouble(value)
        dest.writeString(currency)
    }

    /**
     * Double.compareTo treats NaN as equal to NaN and -0.0 as different from 0.0, which matches
     * the bit-based Double.hashCode.
     */
    override fun equals(other: Any?): Boolean =
            other is PaymentAmount
                    && value.compareTo(other.value) == 0
                    && currency == other.currency

    override fun hashCode(): Int = 31 * value.hashCode() + currency.hashCode()
    override fun toString(): String = "PaymentAmount(value=$value, currency=$currency)"

    companion object CREATOR : Parcelable.Creator<PaymentAmount> {
        override fun createFromParcel(parcel: Parcel): PaymentAmount =
                PaymentAmount(
                        value = parcel.readDouble(),
                        currency = parcel.readString()!!
                )

        override fun newArray(size: Int): Array<PaymentAmount?> = arrayOfNulls(size)
    }
}
