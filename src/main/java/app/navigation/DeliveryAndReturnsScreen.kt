/*
 * Defines a destination that receives one product-details value and shows the shipping and returns
 * screen for it. createRoute serializes the product into the path with ProductDetailsAdapters, the
 * nav argument decodes it with that same adapter, and argsFrom reads it back from the bundle for
 * Content. The adapter and the "product" name must match in all three places, or the value will
 * not round-trip.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.bundle.serializers.ProductDetailsAdapters
import app.product.detail.ShippingAndReturnsScreen
import com.prirovan.core.data.CoreProductDetails
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

public object DeliveryAndReturnsScreen : ArgsScreenDestination<DeliveryAndReturnsScreen.NavArgs> {
	override val baseRoute: String = "delivery_and_returns_screen"

	override val route: String = "$baseRoute/{product}"

	override val arguments: List<NamedNavArgument>
		get() = listOf(
			navArgument(name = "product") {
				type = ProductDetailsAdapters.adapter()
			}
		)

	@Composable
	override fun DestinationScope<NavArgs>.Content() {
		ShippingAndReturnsScreen(
			product = navArgs.product,
			destinationsNavigator = destinationsNavigator
		)
	}

	override fun argsFrom(bundle: Bundle?): NavArgs {
		val resultProduct = ProductDetailsAdapters.adapter().safeGet(bundle, "product")
		if (resultProduct != null) {
			return NavArgs(product = resultProduct)
		} else {
			// There is no default product, so a missing argument fails at once instead of opening
			// an empty screen.
			throw RuntimeException("'product' argument is mandatory, but was not present!")
		}
	}

	public fun createRoute(product: CoreProductDetails): Direction {
		return Direction("$baseRoute/${ProductDetailsAdapters.adapter().serializeValue(product)}")
	}

	public data class NavArgs(
		public val product: CoreProductDetails,
	)
}
