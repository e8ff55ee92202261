package app.payment.checkout

import androidx.compose.runtime.Composable
import app.payment.result.ResultCallbacks

/**
 * Exposes a composable lambda that renders PaymentResultItem for the given result callbacks.
 */
object PaymentItemComposables {
    val itemContent: @Composable (ResultCallbacks) -> Unit = { items ->
        PaymentResultItem(items)
    }
}
