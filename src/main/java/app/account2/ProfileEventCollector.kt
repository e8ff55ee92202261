/*
 * Turns each billing-address event into one navigation call: HasAddresses invokes
 * navToBillingAddress, NoAddresses invokes navToBillingAddresses, and nothing else is done with
 * the event.
 */
package app.account2

import kotlinx.coroutines.flow.FlowCollector

/**
 * The constructor order is (navToBillingAddress, navToBillingAddresses), so callers must pass the
 * lambdas positionally in that order.
 */
internal class ProfileEventCollector(private val navToBillingAddress: () -> Unit, private val navToBillingAddresses: () -> Unit) : FlowCollector<BillingAddressesViewModel.BillingAddressesEvent> {
  override suspend fun emit(value: BillingAddressesViewModel.BillingAddressesEvent) {
    when (value) {
      BillingAddressesViewModel.BillingAddressesEvent.HasAddresses -> navToBillingAddress()
      BillingAddressesViewModel.BillingAddressesEvent.NoAddresses -> navToBillingAddresses()
    }
  }
}
