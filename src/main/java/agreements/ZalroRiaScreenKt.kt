/*
 * Shows an agreements screen driven by a view model's state and one-shot events. State chooses the
 * UI: a loader, a full-screen error with reload, or the agreements content wired to dismiss and
 * load callbacks. Events are collected in a single launched effect. Errors raise a snackbar,
 * acceptance either returns a result or hands remaining types to a dialog, and dismissal navigates
 * to the privacy policy screen. Loading starts only once the event collector has subscribed, so
 * events from that load have a listener.
 */
package agreements

import agreements.AgreementsViewModel.AgreementEvent.AgreementAccepted
import agreements.AgreementsViewModel.AgreementEvent.AgreementDismissed
import agreements.AgreementsViewModel.AgreementEvent.AgreementError
import agreements.AgreementsViewModel.AgreementState.FullScreenError
import agreements.AgreementsViewModel.AgreementState.Idle
import agreements.AgreementsViewModel.AgreementState.Loading
import agreements.AgreementsViewModel.AgreementState.Success
import agreements3.errorState
import agreements3.showAgreementsDialog
import agreements3.zalroRia
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.checkbox.ColoredLoader
import app.presentation.utils.getErrorRes
import com.prirovan.app.common.design.states.statusLottieResources
import com.prirovan.app.presentation.dashboard.start.agreements.base.ZalroRiaNavResult
import com.ramcosta.composedestinations.result.ResultBackNavigator
import app.ui.theme2.SnackbarManager
import com.prirovan.app.presentation.dashboard.start.agreements.base.ZalroRiaArgs
import com.prirovan.app.presentation.dashboard.start.agreements.base.setAgreementsAccepted
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import app.navigation.PrivacyPolicyScreen
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.resources2.ResourceIds

@Composable
fun ZalroRiaScreen(
    args: ZalroRiaArgs,
    viewModel: AgreementsViewModel = koinViewModel {
        // The agreement types from the navigation args are passed to the Koin view model factory.
        parametersOf(args.agreementTypes)
    },
    destinationsNavigator: DestinationsNavigator,
    snackbarHandler: SnackbarManager,
    zalroRiaResultPusher: ResultBackNavigator<ZalroRiaNavResult>
) {
    // Back presses are consumed while this screen is shown
    BackHandler { }

    // loadIfIdle is the subscription hook, so the first load is triggered from inside the event
    // collector.
    viewModel.events.collectAsEffect(destinationsNavigator, zalroRiaResultPusher, snackbarHandler, viewModel::loadIfIdle)

    // Idle shares the loader with Loading because the load is only requested after event
    // subscription.
    when (val state = viewModel.state.collectAsStateWithLifecycle().value) {
        is Loading,
        is Idle -> ColoredLoader()
        is FullScreenError -> errorState(
            resId = getErrorRes(state.error),
            onRefresh = viewModel::reloadAgreements
        )

        is Success -> zalroRia(
            state.isLoading,
            viewModel::dismissAgreement,
            viewModel::loadCustomer,
            ResourceIds.rejectAgreementTitle,
            ResourceIds.rejectAgreementMessage,
            ResourceIds.rejectAgreementAction,
            statusLottieResources().error
        )
    }
}

/**
 * Keyed on Unit, the effect starts once per entry into composition, so recomposition never
 * restarts collection or repeats the load hook.
 */
@Composable
private fun SharedFlow<AgreementsViewModel.AgreementEvent>.collectAsEffect(
    destinationsNavigator: DestinationsNavigator,
    zalroRiaResultPusher: ResultBackNavigator<ZalroRiaNavResult>,
    snackbarHandler: SnackbarManager,
    prepareWhenStateIsNone: () -> Unit
) =
    LaunchedEffect(Unit) {
        launch {
            onSubscription {
                // onSubscription runs this after the collector is registered on the shared flow.
                prepareWhenStateIsNone.invoke()
            }.collect { effect ->
                when (effect) {
                    is AgreementError -> snackbarHandler.showSnackbar(getErrorRes(effect.error))
                    is AgreementAccepted -> if (effect.agreementTypes.isEmpty()) {
                        zalroRiaResultPusher.setAgreementsAccepted()
                    } else {
                        destinationsNavigator.popBackStack()
                        destinationsNavigator.showAgreementsDialog(effect.agreementTypes)
                    }

                    is AgreementDismissed -> destinationsNavigator.onAgreementsFinished()
                }
            }
        }
    }

/**
 * Dismissal ends the flow by navigating forward instead of returning a result.
 */
fun DestinationsNavigator.onAgreementsFinished() =
    navigateToHome()

private fun DestinationsNavigator.navigateToHome() {
    navigate(PrivacyPolicyScreen)
}
