/*
 * Shows the app-update prompt as a status screen, with a modal bottom sheet above it that can show
 * the user's barcode. The sheet starts hidden and only opens from the barcode button, which exists
 * only when the state is SignedIn. The sheet then shows BarcodeDialogWithTracking, tagged as a
 * forced or optional update. Both the sheet and the Back handler read the same sheetState. The
 * close button is left out when the update is forced, so the store button is the only way forward.
 */
package com.prirovan.app.presentation.updates

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.barcode.BarcodeDialogWithTracking
import app.status.ButtonResources
import com.prirovan.app.common.design.states.ScreenStateResource
import com.prirovan.app.common.design.states.StatusScreenContent
import com.prirovan.core.analytics.EventScreenSource
import kotlinx.coroutines.launch
import resources.R

@Composable
fun UpdateSheet(
    appUpdateState: AppUpdatesViewModel.AuthState2,
    isForceUpdate: Boolean,
    resource: ScreenStateResource? = null,
    iconStart: Int? = null,
    navToGooglePlay: () -> Unit,
    navToMain: () -> Unit
) {
    val scope = rememberCoroutineScope()
    // With skipHalfExpanded the sheet goes straight from hidden to fully expanded, with no partial
    // stop.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    // show() and hide() are suspend calls that animate the sheet, so they have to run in the
    // composition's coroutine scope.
    fun showSheet() = scope.launch { sheetState.show() }
    fun hideSheet() = scope.launch { sheetState.hide() }
    // Back is caught only while the sheet is visible, and then it closes the sheet. While the
    // sheet is hidden, Back goes to other handlers.
    BackHandler(sheetState.isVisible) { hideSheet() }
    // Gestures are off, so the sheet can't be swiped away. The Back handler above is the only way
    // to close it.
    ModalBottomSheetLayout(
        sheetContent = {
            when (appUpdateState) {
                is AppUpdatesViewModel.AuthState2.SignedIn -> BarcodeDialogWithTracking(
                    barcode = appUpdateState.barcode,
                    source = if (isForceUpdate) EventScreenSource.FORCE_UPDATE  else EventScreenSource.OPTIONAL_UPDATE,
                    trackContentShown = sheetState.isVisible
                )
                else -> {}
            }
        },
        modifier = Modifier.systemBarsPadding().fillMaxHeight(),
        sheetState = sheetState,
        sheetGesturesEnabled = false,
    ) {
        StatusScreenContent(
            resource = resource,
            title = stringResource(R.string.updateHeadline),
            description = stringResource(R.string.updateDescription),
            primaryButton = ButtonResources(
                text = R.string.updateButtonLabel,
                onClick = navToGooglePlay,
                iconStart = iconStart,
                iconTint = Color.White,
            ),
            secondaryButton = if (appUpdateState is AppUpdatesViewModel.AuthState2.SignedIn) {
                // This button opens the barcode sheet. It is built only for SignedIn, so the sheet
                // is never opened with empty content.
                ButtonResources(
                    text = R.string.cancelButtonLabel,
                    onClick = { showSheet() },
                    iconStart = R.drawable.ic_barcode,
                )
            } else null,
            tertiaryButton = if (!isForceUpdate) {
                // An optional update gets a close button that goes to the main screen. A forced
                // update gets null here, so it has no way to skip.
                ButtonResources(
                    text = R.string.closeButtonLabel,
                    onClick = navToMain
                )
            } else null,
        )
    }
}
