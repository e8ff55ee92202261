/*
 * Defines a bottom-sheet destination that takes the chosen payment method and shows the payment
 * sheet content for it. createRoute encodes the method into the route with PaymentMethodAdapters,
 * the navigation argument decodes it with that adapter, and argsFrom pulls it from the bundle into
 * NavArgs before Content runs. The sheet reports its outcome to the caller as a PaymentResult
 * through a result-back navigator.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.bundle.serializers.PaymentMethodAdapters
import app.payment.result.PaymentResult
import app.payment.checkout.PaymentSheetContent
import com.prirovan.app.domain.payment.PaymentMethod
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.Direction

public object PrePaymentSectionSheet : ArgsScreenDestination<PrePaymentSectionSheet.NavArgs> {
	override val baseRoute: String = "pre_payment_section_sheet"

	/**
	 * The {selectedPayment} placeholder must match the argument name declared below and read in
	 * argsFrom.
	 */
	override val route: String = "$baseRoute/{selectedPayment}"

	/**
	 * Shown as a bottom sheet over the current screen instead of as a full-screen destination.
	 */
	override val style: DestinationStyle = DestinationStyleBottomSheet

	override val arguments: List<NamedNavArgument>
		get() = listOf(
			navArgument(name = "selectedPayment") {
				// Must be the same adapter used in argsFrom and createRoute, or the stored
				// value will not decode.
				type = PaymentMethodAdapters.adapter()
			}
		)

	@Composable
	override fun DestinationScope<NavArgs>.Content() {
		PaymentSheetContent(
			selectedPayment = navArgs.selectedPayment,
			// navigator used to send the payment result back
			resultNavigator = resultBackNavigator<PaymentResult>()
		)
	}

	override fun argsFrom(bundle: Bundle?): NavArgs {
		val resultSelectedPayment = PaymentMethodAdapters.adapter().safeGet(
			bundle, 
			"selectedPayment"
		)
		if (resultSelectedPayment != null) {
			return NavArgs(selectedPayment = resultSelectedPayment)
		} else {
			// No default payment method exists, so a bundle without one fails fast with an
			// exception.
			throw RuntimeException("'selectedPayment' argument is mandatory, but was not present!")
		}
	}

	public fun createRoute(selectedPayment: PaymentMethod): Direction {
		// The serialized method becomes the single path segment after baseRoute.
		return Direction("$baseRoute/${PaymentMethodAdapters.adapter().serializeValue(selectedPayment)}")
	}

	public data class NavArgs(
		public val selectedPayment: PaymentMethod,
	)
}
