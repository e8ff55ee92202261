package agreements

import agreements.AgreementsViewModel.AgreementEvent.AgreementAccepted
import agreements.AgreementsViewModel.AgreementEvent.AgreementDismissed
import agreements.AgreementsViewModel.AgreementEvent.AgreementError
import agreements.AgreementsViewModel.AgreementsState.FullScreenError
import agreements.AgreementsViewModel.AgreementsState.Idle
import agreements.AgreementsViewModel.AgreementsState.Loading
import agreements.AgreementsViewModel.AgreementsState.Success
import agreementsdialog.AgreementsContent
import agreementsdialog.ErrorState
import agreementsdialog.showAgreementsDialog
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.checkbox.ColoredLoader
import app.presentation.utils.getErrorRes
import app.ui.theme2.SnackbarManager
import com.prirovan.app.common.design.states.StatusLottieResources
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
import results.ResultPusher

@Composable
fun ZalroRiaScreen(
    args: ZalroRiaArgs,
    viewModel: AgreementsViewModel = koinViewModel {
        // Koin uses these parameters only when it creates the ViewModel. An instance already held
        // for this owner keeps its original agreement types.
        parametersOf(args.agreementTypes)
    },
    destinationsNavigator: DestinationsNavigator,
    snackbarHandler: SnackbarManager,
    zalroRiaResultPusher: ResultPusher
) {
    // Back presses are consumed while this screen is shown
    BackHandler { }

    viewModel.events.collectAsEffect(destinationsNavigator, zalroRiaResultPusher, snackbarHandler, viewModel::prepareWhenStateIsNone)

    // Idle and Loading both show the loader. Success passes its own isLoading flag on to the
    // content.
    when (val state = viewModel.state.collectAsStateWithLifecycle().value) {
        is Loading,
        is Idle -> ColoredLoader()
        is FullScreenError -> ErrorState(
            errorMessage = state.error.getErrorRes(),
            onRetryClicked = viewModel::refresh
        )

        is Success -> AgreementsContent(
            state.isLoading,
            viewModel::onClickShowAgreementContent,
            viewModel::onClickAccept,
            ResourceIds.rejectAgreementTitle,
            ResourceIds.rejectAgreementMessage,
            ResourceIds.rejectAgreementAction,
            StatusLottieResources.failedAnimation
        )
    }
}

@Composable
private fun SharedFlow<AgreementsViewModel.AgreementEvent>.collectAsEffect(
    destinationsNavigator: DestinationsNavigator,
    zalroRiaResultPusher: ResultPusher,
    snackbarHandler: SnackbarManager,
    prepareWhenStateIsNone: () -> Unit
) =
    LaunchedEffect(Unit) {
        launch {
            // Preparation runs only once the collector is subscribed, so any event it emits right
            // away has a collector to receive it.
            onSubscription {
                prepareWhenStateIsNone.invoke()
            }.collect { effect ->
                when (effect) {
                    is AgreementError -> snackbarHandler.showSnackbar(effect.error.getErrorRes())
                    is AgreementAccepted -> if (effect.agreementTypes.isEmpty()) {
                        zalroRiaResultPusher.setAgreementsAccepted()
                    } else {
                        destinationsNavigator.c()
                        destinationsNavigator.showAgreementsDialog(effect.agreementTypes)
                    }

                    is AgreementDismissed -> destinationsNavigator.onAgreementsFinished()
                }
            }
        }
    }

fun DestinationsNavigator.onAgreementsFinished() =
    navigateToHome()

private fun DestinationsNavigator.navigateToHome() =
    navigate(PrivacyPolicyScreen.direction)
