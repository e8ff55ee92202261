/*
 * Parcelable outcome of a payment step, either Success with pre-payment data or Aborted.
 */
package app.payment.result

import android.os.Parcelable
import app.payment.model.PrePaymentDataReceived
import dev.drewhamilton.poko.Poko
import kotlinx.parcelize.Parcelize

sealed interface PaymentResult : Parcelable {
    @Parcelize
    @Poko
    class Success(val data: PrePaymentDataReceived) : PaymentResult

    @Parcelize
    data object Aborted : PaymentResult
}
