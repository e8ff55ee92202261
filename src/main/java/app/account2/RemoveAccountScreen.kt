/*
 * Renders the account-removal screen and wires it to RemoveAccountViewModel. Events from the view
 * model's shared flow either show a snackbar or open the removal sheet. Any result from that
 * sheet, confirmed or canceled, makes the view model navigate to main. The view model's state only
 * drives the loading indicator on the remove button; everything else is static text and icon rows.
 */
package app.account2

import app.media.StringText as AppText
import app.media.ResourceIcon
import app.media.SpacerHeight
import app.media.SpacerWidth
import app.navigation.RemoveAccountStartedSheet as RemoveAccountSheetDestination
import app.resources2.R
import app.ui.appbar.TopBar
import app.ui.button.LoadingButton
import app.ui.button.SecondaryButton
import app.ui.theme2.AppTheme
import app.ui.theme2.SnackbarHandler
import app.ui.util.withOptionalTestTag as testIdentifier
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import kotlinx.coroutines.flow.SharedFlow
import org.koin.androidx.compose.koinViewModel

/**
 * viewModel defaults to a Koin-provided instance, so callers can pass their own. The navigator,
 * snackbar handler and result recipient must come from the caller.
 */
@Composable
fun RemoveAccountScreen(
    destinationsNavigator: DestinationsNavigator,
    snackbarHandler: SnackbarHandler,
    viewModel: RemoveAccountViewModel = koinViewModel<RemoveAccountViewModel>(),
    resultRecipient: ResultRecipient<RemoveAccountSheetDestination, Boolean>,
) {
    // Events observing
    ObserveRemoveAccountEvents(
        viewModel.events,
        onError = { snackbarHandler.showSnackbar(it) },
        navToRemoveAccountSheet = { destinationsNavigator.navToRemoveAccountSheet() },
    )

    // Result observing
    resultRecipient.ObserveNavigationResult { viewModel.navigateToMain() }

    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so the
    // value read here is the last state seen while the screen was active.
    val removeAccountState by viewModel.state.collectAsStateWithLifecycle()
    RemoveAccountContent(
        navBack = { destinationsNavigator.navigateUp() },
        removeAccount = { viewModel.removeAccount() },
        removeAccountState = removeAccountState,
    )
}

/**
 * The sheet's Boolean result comes back through the resultRecipient that RemoveAccountScreen
 * observes.
 */
private fun DestinationsNavigator.navToRemoveAccountSheet() {
    navigate(RemoveAccountSheetDestination)
}

@Composable
private fun ObserveRemoveAccountEvents(
    removeAccountEvent: SharedFlow<RemoveAccountViewModel.RemoveAccountEvent>,
    onError: (Int) -> Unit,
    navToRemoveAccountSheet: () -> Unit,
) {
    // Keyed on Unit, collection starts once when this enters composition and is not restarted on
    // recomposition. The callbacks captured at that first launch stay in use until the effect is
    // cancelled on leaving composition.
    LaunchedEffect(Unit) {
        // collect on a SharedFlow does not complete on its own, so this suspends for the whole
        // life of the effect and hands each event to a collector built from the two callbacks.
        removeAccountEvent.collect(RemoveAccountEventCollector(onError, navToRemoveAccountSheet))
    }
}

@Composable
private fun ResultRecipient<RemoveAccountSheetDestination, Boolean>.ObserveNavigationResult(
    navToMain: () -> Unit,
) {
    // The lambda receives both a Canceled result (for example, the sheet dismissed without a
    // choice) and a Value result.
    onNavResult { result ->
        // Every outcome leads back to main; the returned value is not used.
        when (result) {
            is NavResult.Canceled -> false
            is NavResult.Value -> result.value
        }
        // Runs for both result kinds, so dismissing the sheet still leads to the main navigation.
        navToMain()
    }
}

@Composable
private fun RemoveAccountContent(
    navBack: () -> Unit,
    removeAccount: () -> Unit,
    removeAccountState: RemoveAccountViewModel.RemoveAccountState,
) {
    // navigationBarsPadding keeps the bottom buttons clear of the system navigation bar.
    Column(modifier = Modifier.navigationBarsPadding()) {
        TopBar(
            navIconRes = R.drawable.ic_back,
            title = stringResource(R.string.remove_account),
            onNavBack = navBack,
        )

        // Only this inner column scrolls, so the top bar stays in place while long content moves
        // under it.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
        ) {
            SpacerHeight(height = 16.dp)

            AppText(
                text = stringResource(R.string.remove_account_title),
                style = AppTheme.typography.title,
                color = AppTheme.colors.textPrimary,
                testTag = "titleLabel",
            )

            SpacerHeight(height = 40.dp)

            RemainingsList()

            LossesList()

            SpacerHeight(height = 32.dp)

            // isLoading is true only while the state equals Loading. Every other state shows the
            // plain button.
            LoadingButton(
                onClick = removeAccount,
                text = stringResource(R.string.remove_account),
                isLoading = removeAccountState == RemoveAccountViewModel.RemoveAccountState.Loading,
                testTag = "deleteAccountButton",
            )

            SpacerHeight(height = 8.dp)

            // Cancel shares navBack with the top bar's back icon, so both leave the screen the
            // same way.
            SecondaryButton(
                onClick = navBack,
                text = stringResource(R.string.cancel),
                testTag = "cancelButton",
            )

            SpacerHeight(height = 24.dp)
        }
    }
}

@Composable
private fun RemainingsList() {
    // The test tag lets UI tests find this group as a whole, apart from its individual labels.
    Column(modifier = Modifier.testIdentifier("remainingsList")) {
        AppText(
            text = stringResource(R.string.remove_account_remainings_subtitle),
            style = AppTheme.typography.subtitle,
            color = AppTheme.colors.textPrimary,
            testTag = "subtitleLabel1",
        )
        SpacerHeight(height = 24.dp)
        RemoveAccountInfoRow(R.drawable.ic_remove_account_remaining_1, R.string.remove_account_remaining_1)
        SpacerHeight(height = 16.dp)
        RemoveAccountInfoRow(R.drawable.ic_remove_account_remaining_2, R.string.remove_account_remaining_2)
        SpacerHeight(height = 16.dp)
        RemoveAccountInfoRow(R.drawable.ic_remove_account_remaining_3, R.string.remove_account_remaining_3)
        SpacerHeight(height = 16.dp)
        RemoveAccountInfoRow(R.drawable.ic_remove_account_remaining_4, R.string.remove_account_remaining_4)
        // The trailing 40dp separates this block from LossesList, which has no top spacing of its
        // own.
        SpacerHeight(height = 40.dp)
    }
}

@Composable
private fun LossesList() {
    Column(modifier = Modifier.testIdentifier("lossesList")) {
        AppText(
            text = stringResource(R.string.remove_account_losses_subtitle),
            style = AppTheme.typography.subtitle,
            color = AppTheme.colors.textPrimary,
            testTag = "subtitleLabel2",
        )
        SpacerHeight(height = 16.dp)
        RemoveAccountInfoRow(R.drawable.ic_remove_account_loss_1, R.string.remove_account_loss_1)
        SpacerHeight(height = 16.dp)
        RemoveAccountInfoRow(R.drawable.ic_remove_account_loss_2, R.string.remove_account_loss_2)
        // The larger gap sets the closing description apart from the two loss rows.
        SpacerHeight(height = 40.dp)
        AppText(
            text = stringResource(R.string.remove_account_losses_description),
            style = AppTheme.typography.body,
            color = AppTheme.colors.textSecondary,
            testTag = "descriptionLabel",
        )
    }
}

/**
 * Both arguments are Android resource ids. The icon is fixed at 24dp and tinted with the primary
 * text colour, while the label uses the secondary colour.
 */
@Composable
private fun RemoveAccountInfoRow(
    iconRes: Int,
    textRes: Int,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        ResourceIcon(
            iconRes = iconRes,
            modifier = Modifier.size(24.dp),
            tint = AppTheme.colors.textPrimary,
        )
        SpacerWidth(width = 16.dp)
        AppText(
            text = stringResource(textRes),
            style = AppTheme.typography.body,
            color = AppTheme.colors.textSecondary,
        )
    }
}
