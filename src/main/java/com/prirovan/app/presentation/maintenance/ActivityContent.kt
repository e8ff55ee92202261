/*
 * Renders the maintenance screen inside the app theme, collecting the activity's view-model state
 * with lifecycle awareness and handing each value to MaintenanceSheet.
 */
package com.prirovan.app.presentation.maintenance

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.theme2.AppTheme

class ActivityContent(private val activity: MaintenanceActivity) {

    @Composable
    fun Content() {
        AppTheme {
            val state = activity.viewModel.state.collectAsStateWithLifecycle().value
            MaintenanceSheet(state = state)
        }
    }

}
