/*
 * Receives dashboard navigation events as a flow collector and passes the status list of each
 * NavToAgreements event to the callback given at construction.
 */
package com.prirovan.app.presentation.dashboard.start

import com.prirovan.core.data.CoreAgreementType
import kotlinx.coroutines.flow.FlowCollector

internal class DashboardActionCollector(private val onNavToAgreements: (status: List<CoreAgreementType>) -> Unit): FlowCollector<DashboardViewModel.NavEvent> {
    /**
     * Called once per emitted event, inside the coroutine that collects the flow.
     */
    override suspend fun emit(value: DashboardViewModel.NavEvent) {
        // The event's agreement types are passed on.
        when (value) {
            is DashboardViewModel.NavEvent.NavToAgreements -> {
                    onNavToAgreements(value.status)
            }
        }
    }

}
