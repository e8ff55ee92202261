/*
 * Collects DmaNavEvent values and calls onNavToDma each time NavToDma arrives, since that event
 * carries no data.
 */
package com.prirovan.app.presentation.dashboard.start

import kotlinx.coroutines.flow.FlowCollector

internal class DashboardEventCollector(private val onNavToDma: () -> Unit): FlowCollector<DashboardViewModel.DmaNavEvent> {
    override suspend fun emit(value: DashboardViewModel.DmaNavEvent) {
        when (value) {
            DashboardViewModel.DmaNavEvent.NavToDma -> {
                onNavToDma()
            }
        }
    }

}
