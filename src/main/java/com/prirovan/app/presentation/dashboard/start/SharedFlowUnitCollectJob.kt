/*
 * Same pattern for DmaNavEvent, so the caller's coroutine must be cancelled to stop collecting.
 */
package com.prirovan.app.presentation.dashboard.start

import kotlinx.coroutines.flow.SharedFlow

internal suspend fun SharedFlowUnitCollectJob(
    flow: SharedFlow<DashboardViewModel.DmaNavEvent>,
    onNavToDma: () -> Unit
) {
    flow.collect(DashboardEventCollector(onNavToDma))
}
