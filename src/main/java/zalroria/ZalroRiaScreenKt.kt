/*
 * Draws the agreements screen from the view model's state flow and handles its one-shot events
 * from a separate SharedFlow. The first agreements load is triggered only after the event
 * collector has subscribed, so any event that load emits is sent to an existing collector. Errors
 * raise a snackbar. An accepted event either reports the result back or replaces this screen with
 * a dialog for the remaining types. A loading event navigates to the terms route.
 */
package zalroria

import zalroria.AgreementsViewModel.AgreementsAction
import zalroria.AgreementsViewModel.AgreementsAction.AgreementAccepted
import zalroria.AgreementsViewModel.AgreementsAction.AgreementError
import zalroria.AgreementsViewModel.AgreementsAction.AgreementLoading
import zalroria.AgreementsViewModel.AgreementsState.FullScreenError
import zalroria.AgreementsViewModel.AgreementsState.Idle
import zalroria.AgreementsViewModel.AgreementsState.Loading
import zalroria.AgreementsViewModel.AgreementsState.Success
import agreements3.errorState
import agreements3.showAgreementsDialog
import agreements3.zalroRia
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.prirovan.app.common.design.states.statusLottieResources
import com.prirovan.app.presentation.dashboard.start.agreements.base.ZalroRiaNavResult
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.prirovan.app.presentation.dashboard.start.agreements.base.ZalroRiaArgs
import com.prirovan.app.presentation.dashboard.start.agreements.base.setAgreementsAccepted
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import app.checkbox.ColoredLoader
import app.navigation.TermsScreen
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
import app.presentation.utils.StringResMapper
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.resources2.ResourceIds
import app.ui.theme2.SnackbarHandler
import ui.ApplyTransparentStatusBar

/**
 * The view model is built with the agreement types from args, so those are the only way args
 * affect this screen.
 */
@Composable
fun ZalroRiaScreen(
    @Suppress("UnusedParameter") args: ZalroRiaArgs,
    viewModel: AgreementsViewModel = koinViewModel(parameters = { parametersOf(args.agreementTypes) }),
    destinationsNavigator: DestinationsNavigator,
    snackbarHandler: SnackbarHandler,
    zalroRiaResultPusher: ResultBackNavigator<ZalroRiaNavResult>
) {

    ApplyTransparentStatusBar { }

    // The trailing lambda is run from onSubscription, so the idle-only load starts once per
    // subscription of the event collector.
    CollectAgreementsEvents(viewModel.events, destinationsNavigator, zalroRiaResultPusher, snackbarHandler) {
        viewModel.loadAgreementsIfIdle()
    }

    // Collection pauses while the lifecycle is below STARTED, so state changes made during that
    // time appear only when the screen resumes.
    val agreementsState by viewModel.state.collectAsStateWithLifecycle()

    // Idle and Loading both show the loader, so the first frame before any load starts looks the
    // same as a running fetch.
    when (agreementsState) {
        is Idle,
        is Loading -> {
            ColoredLoader()
        }

        is FullScreenError -> {
            // The retry action calls fetchAgreements directly instead of the idle-only load, so it
            // fetches again from the error state.
            errorState(
                StringResMapper.getErrorRes((agreementsState as FullScreenError).error)
            ) { viewModel.fetchAgreements() }
        }

        is Success -> {
            // The explicit cast is needed because Kotlin cannot smart-cast a property delegated
            // with by.
            val acceptedAgreements = agreementsState as Success
            zalroRia(
                isLoading = acceptedAgreements.isLoading,
                onAgreementClicked = {
                    viewModel.reloadAgreements()
                },
                onAcceptClicked = {
                    viewModel.zalroRia()
                },
                titleResId = ResourceIds.agreementsDialogTitle,
                agreementsTextResId = ResourceIds.agreementsDialogBody,
                linkResId = ResourceIds.agreementsDialogAction,
                screenStateResource = statusLottieResources().privacy,
            )
        }
    }
}

@Composable
private fun CollectAgreementsEvents(
    agreementsEvent: SharedFlow<AgreementsAction>,
    destinationsNavigator: DestinationsNavigator,
    zalroRiaResultPusher: ResultBackNavigator<ZalroRiaNavResult>,
    snackbarHandler: SnackbarHandler,
    prepareWhenStateIsNone: () -> Unit,
) {

    // The Unit key starts this effect once, when it enters composition, and cancels it when it
    // leaves, so recompositions never add a second collector.
    LaunchedEffect(Unit) {
        launch {
            agreementsEvent
                // Runs once the collector below is subscribed
                .onSubscription { prepareWhenStateIsNone() }
                .collect { action ->
                    when (action) {
                        is AgreementError -> {
                            snackbarHandler.showSnackbar(StringResMapper.getErrorRes(action.error))
                        }

                        is AgreementAccepted -> {
                            // No agreement types left: report the result instead of navigating
                            if (action.agreementTypes.isEmpty()) {
                                zalroRiaResultPusher.setAgreementsAccepted()
                            } else {
                                // This screen is popped first, so the dialog replaces it on the
                                // back stack.
                                destinationsNavigator.popBackStack()
                                destinationsNavigator.showAgreementsDialog(
                                    agreementTypes = action.agreementTypes
                                )
                            }
                        }

                        is AgreementLoading -> navigateToDefault(destinationsNavigator)
                    }
                }
        }
    }
}

/**
 * Every AgreementLoading event leads here and opens a fresh TermsScreen route.
 */
private fun navigateToDefault(navigator: DestinationsNavigator) {
    navigator.navigate(TermsScreen.createRoute())
}
