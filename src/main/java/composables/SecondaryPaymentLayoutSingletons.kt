/*
 * Holds a shared secondary composable lambda that draws nothing for PaymentUi.
 */
package composables

import androidx.compose.runtime.Composable
import app.colors.PaymentUi

object SecondaryPaymentLayoutSingletons {

    val secondaryLambda: @Composable (PaymentUi) -> Unit = {}
}
