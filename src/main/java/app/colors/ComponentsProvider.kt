/*
 * Provides the payment UI set to composables. If the application context is a DialogFactory, that
 * context builds the set; otherwise the missing layout is reported and an ErrorDialogFactory's UI
 * is used.
 */
package app.colors

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import common.result.PaymentErrorReporter
import com.weltetro.payment.common.application.exception.PaymentLayoutNotFoundException

private fun resolveComponents(context: Context): PaymentUi {
    return when(context) {
        is DialogFactory -> {
            context.createUi()
        }
        else -> {
            PaymentErrorReporter.report(PaymentLayoutNotFoundException())
            ErrorDialogFactory().createPaymentUi()
        }
    }
}

@Composable
internal fun rememberComponents(): PaymentUi {
    val localContext = LocalContext.current
    val applicationContext = localContext.applicationContext
    // Because remember has no keys, resolution and any error report happen once per composition
    // entry.
    return remember {
        resolveComponents(applicationContext)
    }
}
