/*
 * Feeds the events of the shared navigation flow to the agreements callback through a
 * DashboardActionCollector.
 */
package com.prirovan.app.presentation.dashboard.start

import com.prirovan.core.data.CoreAgreementType
import kotlinx.coroutines.flow.SharedFlow

internal suspend fun SharedFlowCollectJob(
    flow: SharedFlow<DashboardViewModel.NavEvent>,
    onNavToAgreements: (status: List<CoreAgreementType>) -> Unit
) {
    // Collecting a SharedFlow never completes normally, so this call suspends until its coroutine
    // is cancelled.
    flow.collect(DashboardActionCollector(onNavToAgreements))
}
