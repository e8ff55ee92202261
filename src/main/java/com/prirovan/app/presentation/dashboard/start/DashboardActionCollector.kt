/*
 * Collects NavEvent values and, for each NavToAgreements event, passes that event's position to
 * onNavToAgreements as the id.
 */
package com.prirovan.app.presentation.dashboard.start

import kotlinx.coroutines.flow.FlowCollector

internal class DashboardActionCollector(private val onNavToAgreements: (id: Long) -> Unit): FlowCollector<DashboardViewModel.NavEvent> {
    override suspend fun emit(value: DashboardViewModel.NavEvent) {
        when (value) {
            is DashboardViewModel.NavEvent.NavToAgreements -> {
                    onNavToAgreements(value.position)
            }
        }
    }

}
