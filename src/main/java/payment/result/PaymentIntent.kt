/*
 * Intent extension helpers that store and read a PaymentViewResultData and a FlowSource under
 * private extra keys. Reads use the typed getParcelableExtra from API 34 and the deprecated
 * untyped form with a safe cast below it, so an extra of the wrong type comes back as null.
 */
package payment.result

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import app.checkout5.FlowSource
import common.result.reportFailure as handleFailure

fun Intent.putPaymentViewResultData(data: PaymentViewResultData) {
    putExtra(PAYMENT_VIEW_RESULT_DATA, data)
}

fun Intent.getPaymentViewResultData(): PaymentViewResultData? {
    // The first attempt's failure is passed through handleFailure; only when it failed does
    // getOrElse run the retry, and a successful null result is returned as is.
    return runCatching {
        if (Build.VERSION.SDK_INT >= 34) {
            getParcelableExtra(PAYMENT_VIEW_RESULT_DATA, PaymentViewResultData::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelableExtra<Parcelable>(PAYMENT_VIEW_RESULT_DATA) as? PaymentViewResultData
        }
    }.handleFailure().getOrElse { error ->
        // Retry once with this class's loader set on the extras; any failure yields null.
        runCatching {
            val paymentViewLoader = PaymentViewResultData::class.java.classLoader
            if (paymentViewLoader != null) {
                setExtrasClassLoader(paymentViewLoader)
                if (Build.VERSION.SDK_INT >= 34) {
                    getParcelableExtra(PAYMENT_VIEW_RESULT_DATA, PaymentViewResultData::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    getParcelableExtra<Parcelable>(PAYMENT_VIEW_RESULT_DATA) as? PaymentViewResultData
                }
            } else {
                // With no loader available the original error is rethrown inside runCatching, so
                // it is reported again and the function returns null.
                throw error
            }
        }.handleFailure().getOrNull()
    }
}

fun Intent.putPaymentState(state: FlowSource) {
    putExtra(PAYMENT_STATE, state)
}

fun Intent.getPaymentState(): FlowSource? {
    return if (Build.VERSION.SDK_INT >= 34) {
        getParcelableExtra(PAYMENT_STATE, FlowSource::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelableExtra<Parcelable>(PAYMENT_STATE) as? FlowSource
    }
}

private const val PAYMENT_VIEW_RESULT_DATA = "com.weltetro.payment.intent.PaymentViewResultData"
private const val PAYMENT_STATE = "com.weltetro.payment.intent.PaymentState"
