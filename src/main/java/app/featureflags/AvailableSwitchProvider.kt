/*
 * Adapts PaymentProvider to ProviderAvailability and treats a null isMethodEnabled result as
 * unavailable.
 */
package app.featureflags

import app.payment6.PaymentProvider

class AvailableSwitchProvider(
    private val availableSwitch: PaymentProvider
) : ProviderAvailability {

    override fun isProviderAvailable(providerId: String): Boolean =
        availableSwitch.isMethodEnabled(providerId) ?: false
}
