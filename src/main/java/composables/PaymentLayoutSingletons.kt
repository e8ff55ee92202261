/*
 * Holds one shared composable lambda that renders nothing for any PaymentUi.
 */
package composables

import androidx.compose.runtime.Composable
import app.colors.PaymentUi

object PaymentLayoutSingletons {

    val paymentLayoutLambda: @Composable (PaymentUi) -> Unit = {}
}
