package checkoutshared

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.checkout.isNotRestricted
import com.prirovan.core.data.CoreDeliveryMethod

/**
 * Spacing of the checkout screen.
 */
@Immutable
data class CheckoutStyle(val termsSpacing: Dp)

fun defaultCheckoutStyle(): CheckoutStyle = CheckoutStyle(termsSpacing = 16.dp)

/**
 * How a delivery price is shown: showFreeLabel shows "free" for a zero price instead of the
 * formatted zero.
 */
@Immutable
data class DeliveryPriceConfig(val showFreeLabel: Boolean)

fun deliveryPriceConfig(): DeliveryPriceConfig = DeliveryPriceConfig(showFreeLabel = true)

/**
 * A method that does not take a short address takes the full shipping address.
 */
fun requiresFullAddress(deliveryMethod: CoreDeliveryMethod): Boolean = deliveryMethod.isNotRestricted()
