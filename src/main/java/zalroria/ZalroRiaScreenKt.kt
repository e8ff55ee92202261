package zalroria

import zalroria.ZalroRiaViewModel.AgreementsAction
import zalroria.ZalroRiaViewModel.AgreementsAction.AgreementAccepted
import zalroria.ZalroRiaViewModel.AgreementsAction.AgreementError
import zalroria.ZalroRiaViewModel.AgreementsAction.AgreementLoading
import zalroria.ZalroRiaViewModel.AgreementsState.FullScreenError
import zalroria.ZalroRiaViewModel.AgreementsState.Idle
import zalroria.ZalroRiaViewModel.AgreementsState.Loading
import zalroria.ZalroRiaViewModel.AgreementsState.ShowAgreement
import agreements.agreementsContent
import agreements.errorState
import agreements.navigateToAgreementsDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.prirovan.app.common.design.states.StatusLottieResources
import com.prirovan.app.presentation.dashboard.start.agreements.base.ZalroRiaArgs
import com.prirovan.app.presentation.dashboard.start.agreements.base.setAgreementsAccepted
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import app.checkbox.Loader
import app.navigation.TermsScreen
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
import app.presentation.utils.StringResMapper
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.resources2.ResourceIds
import result.ResultPusher
import app.ui.theme2.SnackbarHandler
import ui.ApplyTransparentStatusBar

@Composable
fun ZalroRiaScreen(
    @Suppress("UnusedParameter") args: ZalroRiaArgs,
    viewModel: ZalroRiaViewModel = koinViewModel(parameters = { parametersOf(args.agreementTypes) }),
    destinationsNavigator: DestinationsNavigator,
    snackbarHandler: SnackbarHandler,
    zalroRiaResultPusher: ResultPusher
) {

    ApplyTransparentStatusBar { }

    CollectAgreementsEvents(viewModel.events, destinationsNavigator, zalroRiaResultPusher, snackbarHandler) {
        viewModel.prepareWhenStateIsNone()
    }

    // Collection pauses while the lifecycle is below STARTED and resumes with the latest state.
    val agreementsState by viewModel.state.collectAsStateWithLifecycle()

    // Idle and Loading both show the loader, so nothing else is drawn until the state reaches
    // ShowAgreement or FullScreenError.
    when (agreementsState) {
        is Idle,
        is Loading -> {
            Loader()
        }

        is FullScreenError -> {
            // Retrying goes through refresh rather than the prepare call, which acts only when the
            // state is none.
            errorState(
                StringResMapper.toMessageRes((agreementsState as FullScreenError).error)
            ) { viewModel.refresh() }
        }

        is ShowAgreement -> {
            // A delegated property cannot be smart-cast, so the branch casts explicitly.
            val acceptedAgreements = agreementsState as ShowAgreement
            agreementsContent(
                titleRes = acceptedAgreements.agreement,
                navigateToContent = {
                    viewModel.onClickShowAgreementContent()
                },
                navigateToDashboard = {
                    viewModel.onClickAccept()
                },
                dialogTitleRes = ResourceIds.agreementsDialogTitle,
                dialogBodyRes = ResourceIds.agreementsDialogBody,
                dialogActionRes = ResourceIds.agreementsDialogAction,
                animation = StatusLottieResources.instance().animation(),
            )
        }
    }
}

@Composable
private fun CollectAgreementsEvents(
    agreementsEvent: SharedFlow<AgreementsAction>,
    destinationsNavigator: DestinationsNavigator,
    zalroRiaResultPusher: ResultPusher,
    snackbarHandler: SnackbarHandler,
    prepareWhenStateIsNone: () -> Unit,
) {

    // Keyed on Unit, so collection starts once when the screen enters composition and is not
    // restarted on recomposition. The navigator, pusher and handler captured on that first pass
    // stay in use.
    LaunchedEffect(Unit) {
        launch {
            // The prepare call is hooked to onSubscription so that any event it triggers reaches
            // this collector instead of being emitted before anyone listens.
            agreementsEvent
                // Runs once the collector below is subscribed
                .onSubscription { prepareWhenStateIsNone() }
                .collect { action ->
                    when (action) {
                        is AgreementError -> {
                            snackbarHandler.showSnackbar(StringResMapper.toMessageRes(action.error))
                        }

                        is AgreementAccepted -> {
                            // No agreement types left: report the result instead of navigating
                            if (action.agreementTypes.isEmpty()) {
                                zalroRiaResultPusher.setAgreementsAccepted()
                            } else {
                                destinationsNavigator.c()
                                // The dialog receives the agreement types carried by this action,
                                // not the screen's original arguments.
                                navigateToAgreementsDialog(
                                    destinationsNavigator = destinationsNavigator,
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

private fun navigateToDefault(navigator: DestinationsNavigator) {
    navigator.navigate(TermsScreen.toRoute())
}
