/*
 * Defines the checkout destination, which connects the checkout content to its dependencies and to
 * the results of the sheets and forms it opens. Content first resolves a dependency scope. It then
 * registers one result recipient per child destination, each typed by the destination that sends
 * the result and the value it returns, and hands every receiver to the shared checkout composable.
 * The route carries no arguments, so the object itself serves as its navigation direction.
 */
package app.navigation

import androidx.compose.runtime.Composable
import app.ui.theme2.SnackbarManager
import com.prirovan.app.data.CustomerShippingShortAddress
import com.prirovan.app.domain.payment.PaymentMethod
import com.prirovan.app.presentation.checkout.CommonCheckoutScreen as CheckoutScreenContent
import com.prirovan.core.data.CoreCustomerBillingAddress
import com.prirovan.core.data.CoreCustomerShippingAddress
import com.prirovan.core.data.CoreDeliveryMethod
import com.prirovan.core.data.CorePickupPoint
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction
import app.payment.result.PaymentResult

object CheckoutScreen : ScreenDestination {

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // The SnackbarManager below is required from this resolver, so the scope must provide one
        // for the screen to build.
        val scopeResolver = buildDependencies()
        val navigator = destinationsNavigator
        val navController = this.navController
        val snackbarManager = scopeResolver.require<SnackbarManager>()
        // Each recipient pairs a source destination with the type it returns; the pair must match
        // what that destination sends back for the result to arrive here.
        val deliveryMethodResult =
            resultRecipient<CheckoutDeliveryMethodDestination, CoreDeliveryMethod>()
        val customerFormResult =
            resultRecipient<CheckoutCustomerAddressFormDestination, CoreCustomerShippingAddress>()
        val chooseAddressResult =
            resultRecipient<CheckoutShippingAddressesDestination, CoreCustomerShippingAddress>()
        val customerShippingShortAddressResult =
            resultRecipient<CheckoutShippingShortAddressDestination, CustomerShippingShortAddress>()
        val billingAddressResult =
            resultRecipient<BillingAddressFormDestination, CoreCustomerBillingAddress>()
        val paymentMethodResult =
            resultRecipient<PaymentMethodCollectionSheet, PaymentMethod>()
        val prePaymentResult =
            resultRecipient<PrePaymentSectionSheet, PaymentResult>()
        val mapPointsResult =
            resultRecipient<CheckoutMapPointsDestination, CorePickupPoint>()
        CheckoutScreenContent(
            destinationsNavigator = navigator,
            navController = navController,
            snackbarHandler = snackbarManager,
            deliveryMethodReceiver = deliveryMethodResult,
            customerAddressReceiver = customerFormResult,
            shippingAddressReceiver = chooseAddressResult,
            shippingShortAddressReceiver = customerShippingShortAddressResult,
            billingAddressReceiver = billingAddressResult,
            paymentMethodReceiver = paymentMethodResult,
            prePaymentResultReceiver = prePaymentResult,
            mapPointResultReceiver = mapPointsResult,
        )
    }

    override val baseRoute: String = "checkout_screen"

    override val route: String = baseRoute

    /**
     * Returns the object itself, since a route without arguments needs no values filled in.
     */
    fun asDestination(): Direction = this
}
