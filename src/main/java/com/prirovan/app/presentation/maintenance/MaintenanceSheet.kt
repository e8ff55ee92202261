/*
 * Shows a maintenance status screen with a wrench animation, title and subtitle. For a signed-in
 * state only, it adds a button that raises a modal bottom sheet holding the user's barcode. One
 * remembered sheet state and one composition-scoped coroutine scope are shared: the button
 * launches show(), while back presses launch hide() through hideSheet. Guest and None states get
 * no button and an empty sheet.
 */
package com.prirovan.app.presentation.maintenance

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.barcode.BarcodeDialogWithTracking
import app.resources2.ColorConstants
import app.resources2.ResourceIds
import app.status.ButtonResources
import com.prirovan.app.common.design.states.statusLottieResources
import com.prirovan.app.common.design.states.StatusScreenContent
import com.prirovan.core.analytics.EventScreenSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun MaintenanceSheet(state: MaintenanceViewModel.MaintenanceState) {
    SheetContent(state)
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun SheetContent(state: MaintenanceViewModel.MaintenanceState) {
    val coroutineScope = rememberCoroutineScope()
    // The sheet starts hidden, so only the button reveals it; skipHalfExpanded makes show() go
    // straight to fully expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    // Back press closes the barcode sheet while it is shown.
    BackHandler(sheetState.isVisible) {
        hideSheet(coroutineScope, sheetState)
    }

    ModalBottomSheetLayout(
        sheetContent = {
            if (state is MaintenanceViewModel.MaintenanceState.SignedInState) {
                // Passes the sheet's current visibility as trackContentShown, so tracking follows
                // whether the barcode is actually on screen rather than merely composed.
                BarcodeDialogWithTracking(
                    barcode = state.barcode,
                    source = EventScreenSource.MAINTENANCE,
                    trackContentShown = sheetState.isVisible,
                )
            }
        },
        modifier = Modifier.systemBarsPadding().fillMaxWidth(),
        sheetState = sheetState,
    ) {
        StatusScreenContent(
            resource = statusLottieResources().wrench,
            title = stringResource(ResourceIds.maintenance_title),
            description = stringResource(ResourceIds.maintenance_subtitle),
            primaryButton = if (state is MaintenanceViewModel.MaintenanceState.SignedInState) {
                ButtonResources(
                    text = ResourceIds.show_barcode,
                    iconStart = ColorConstants.ic_barcode,
                    onClick = {
                        coroutineScope.launch {
                            // show() is a suspending animation, so it runs in the remembered scope
                            // rather than directly in the click callback.
                            sheetState.show()
                        }
                    },
                )
            } else {
                null
            },
        )
    }

}

/**
 * The back handler callback is not a coroutine, so the suspending hide() is launched in the
 * caller's scope.
 */
@OptIn(ExperimentalMaterialApi::class)
private fun hideSheet(coroutineScope: CoroutineScope, sheetState: ModalBottomSheetState) {
    coroutineScope.launch {
        sheetState.hide()
    }
}
