/*
 * Shows the sign-out confirmation bottom sheet. SignOutScreen obtains SignOutViewModel from Koin,
 * collects its state, and hands the stateless SignOutSheet the current state plus two callbacks.
 * Confirming calls viewModel.signOut, and cancelling leaves the sheet through navigateUp.
 */
package app.signout

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.media.SpacerHeight
import app.media.StringText
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import app.resources2.ResourceIds
import app.sheet.SheetContainer
import app.ui.button.LoadingButton
import app.ui.button.SecondaryButton
import app.ui.theme2.ThemeProvider
import app.ui.util.withOptionalTestTag
import org.koin.androidx.compose.koinViewModel

/**
 * Draws only from its parameters, so any change on screen must come from the caller recomposing it
 * with a new state.
 */
@Composable
private fun SignOutSheet(
    onNavBack: () -> Unit,
    onSignOut: () -> Unit,
    state: SignOutViewModel.SignOutState
) {
    SheetContainer {
        // The 48dp horizontal padding applies to the title and both buttons.
        Column(Modifier.padding(horizontal = 48.dp)) {
        StringText(
            modifier = Modifier
                .fillMaxWidth()
                .withOptionalTestTag("bottomSheetTitleLabel"),
            text = stringResource(ResourceIds.signOutSheetTitle),
            style = ThemeProvider.currentExtras.titleStyle,
            color = ThemeProvider.currentColors.titleColor
        )
        SpacerHeight(24.dp)
        // The spinner shows only while the state is Loading, and in Idle the button renders
        // normally.
        LoadingButton(
            modifier = Modifier.withOptionalTestTag("bottomSheetPositiveButton"),
            onClick = onSignOut,
            text = stringResource(ResourceIds.signOutSheetConfirm),
            isLoading = state is SignOutViewModel.SignOutState.Loading
        )
        SpacerHeight(8.dp)
        // Cancel stays enabled during Loading, so the user can still navigate up while logout
        // runs.
        SecondaryButton(
            modifier = Modifier.withOptionalTestTag("bottomSheetNegativeButton"),
            onClick = onNavBack,
            text = stringResource(ResourceIds.signOutSheetCancel)
        )
        }
    }
}

@Composable
fun SignOutScreen(
    destinationsNavigator: DestinationsNavigator,
    viewModel: SignOutViewModel = koinViewModel()
) {
    // collectAsState triggers recomposition whenever the view model emits, and reading .value
    // below subscribes this composable to those changes.
    val state = viewModel.state.collectAsState()
    SignOutSheet(
        onNavBack = { destinationsNavigator.navigateUp() },
        onSignOut = { viewModel.signOut() },
        state = state.value
    )
}
