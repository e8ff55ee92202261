/*
 * Bundles three navigation callbacks for payment info screens, so composables can trigger them
 * without holding a navigator. Factory.create binds each one to a DestinationsNavigator method
 * reference, and the vault callback forwards its String argument to addAccountEmailText.
 */
package app.payment.checkout

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

class PaymentInfoNavigationActions(
    val navToBlikOneClickInfo: () -> Unit,
    val navToPaypalCheckoutInfo: () -> Unit,
    val navToPaypalVaultInfo: (String) -> Unit,
) {

    companion object Factory {
        fun create(
            destinationsNavigator: DestinationsNavigator
        ): PaymentInfoNavigationActions {
            return PaymentInfoNavigationActions(
                navToBlikOneClickInfo = destinationsNavigator::navToBlikOneClickInfo,
                navToPaypalCheckoutInfo = destinationsNavigator::navToPaypalCheckoutInfo,
                navToPaypalVaultInfo = destinationsNavigator::addAccountEmailText,
            )
        }
    }
}
