/*
 * Turns the view model's navigation events into the screen's callback, passing the name and
 * account of each NavToSummary to block.
 */
package app.refund

import app.refund.BankAccountFormViewModel.BankAccountFormNavigation
import kotlinx.coroutines.flow.FlowCollector

internal class FormEventCollector(
    private val block: (String, String) -> Unit
) : FlowCollector<BankAccountFormNavigation> {

    override suspend fun emit(value: BankAccountFormNavigation) {
        when (value) {
            is BankAccountFormNavigation.NavToSummary -> block(
                value.name, value.bankAccount
            )
        }
    }
}
