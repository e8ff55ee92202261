/*
 * Shows the update alert by passing the auth state, the force-update flag and the sheet's resource
 * and start icon to UpdateSheet, along with both navigation callbacks.
 */
package com.prirovan.app.presentation.updates

import androidx.compose.runtime.Composable
import com.prirovan.app.presentation.updates.AppUpdatesViewModel.AuthState2
import sheet.SheetConfig
import sheet.defaultSheetConfig

/**
 * Displays alert sheet with updating values
 */
@Composable
fun AppUpdateScreen(
    appUpdateState: AuthState2,
    isUpdateRequired: Boolean,
    navToGooglePlay: () -> Unit,
    navToMain: () -> Unit,
    sheetConfig: SheetConfig = defaultSheetConfig()
) {
    // The sheetConfig parameter defaults to defaultSheetConfig(), so callers pass it only to
    // change the resource or icon.
    UpdateSheet(
        appUpdateState = appUpdateState,
        isForceUpdate = isUpdateRequired,
        resource = sheetConfig.resource,
        iconStart = sheetConfig.iconRes,
        navToGooglePlay = navToGooglePlay,
        navToMain = navToMain,
    )
}
