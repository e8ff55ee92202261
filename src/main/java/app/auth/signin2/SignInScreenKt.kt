/*
 * Builds the sign-in bottom sheet. SignInScreen gets its view model from Koin with the email and
 * auth source, starts collecting the view model's one-off events and renders the form from its
 * state flow. Events go through SignInEventCollector: a success pushes a sign-in result, carrying
 * the optional password, back to the caller; errors show snackbars; agreements open a dialog. The
 * form only forwards clicks. Sign-in hides the keyboard and then calls submitForm, and the reset
 * link navigates to ResetPasswordDestination.
 */
package app.auth.signin2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import agreements3.showAgreementsDialog
import androidx.compose.material.ModalBottomSheetState
import app.ui.button.TextLinkButton as LinkButton
import app.ui.button.LoadingButton
import app.media.SheetDismissHandler
import app.media.StringResourceText as Text
import app.media.VerticalSpacer
import app.navigation.ResetPasswordDestination
import com.prirovan.app.presentation.auth.common.AuthNavResult
import com.prirovan.app.presentation.auth.common.sendSignInSuccess
import com.prirovan.core.analytics.tracking.AnalyticsAuthSource
import com.prirovan.core.data.CoreAgreementType
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import app.ui.theme2.SnackbarManager
import app.ui.theme2.ThemeProvider
import app.sheet.SheetContainer
import app.resources2.ResourceIds
import kotlinx.coroutines.flow.SharedFlow
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun SignInScreen(
    email: String,
    authSource: AnalyticsAuthSource,
    password: String? = null,
    destinationsNavigator: DestinationsNavigator,
    snackbarHandler: SnackbarManager,
    sheetState: ModalBottomSheetState,
    signInResultPusher: ResultBackNavigator<AuthNavResult>,
    viewModel: SignInViewModel = koinViewModel { parametersOf(email, authSource) },
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }

    // The sheet state is paired with a navigateUp callback on the screen's navigator.
    SheetDismissHandler(sheetState) { destinationsNavigator.navigateUp() }

    // These lambdas are captured only once by the LaunchedEffect inside observeSignInEvents, so
    // lambdas built on later recompositions are never used. They must therefore not depend on
    // values that change while the screen is shown.
    observeSignInEvents(
        signInEvent = viewModel.events,
        snackbarHandler = snackbarHandler,
        focusRequester = focusRequester,
        onSuccess = { signInResultPusher.sendSignInSuccess(password) },
        onNavToAgreements = { destinationsNavigator.showAgreementsDialog(it) },
    )

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new state recomposes SignInForm.
    val signInState by viewModel.state.collectAsStateWithLifecycle()

    SignInForm(
        signInState = signInState,
        form = viewModel.form,
        focusRequester = focusRequester,
        onResetPasswordClicked = { destinationsNavigator.navToResetPassword() },
        onSignIn = {
            keyboardController?.hide()
            viewModel.submitForm()
        }
    )
}

/**
 * Lays out the two labels, the input group, the reset-password link and the submit button in a
 * scrollable column that is padded for the keyboard.
 */
@Composable
private fun SignInForm(
    signInState: SignInViewModel.SignInState,
    form: SignInFormViewModel,
    focusRequester: FocusRequester,
    onResetPasswordClicked: () -> Unit,
    onSignIn: () -> Unit
) {
    SheetContainer {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .imePadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                resId = ResourceIds.emailLabel,
                color = ThemeProvider.currentColors.text,
                style = ThemeProvider.currentExtras.textStyle,
            )

            VerticalSpacer(8.dp)

            Text(
                resId = ResourceIds.passwordLabel,
                color = ThemeProvider.currentColors.secondaryText,
                style = ThemeProvider.currentExtras.bodyStyle,
                modifier = Modifier.padding(horizontal = 32.dp),
                textAlign = TextAlign.Center,
            )

            VerticalSpacer(24.dp)

            // This call passes three arguments with the form first, so it resolves to another
            // SignInForm overload and is not a recursive call.
            SignInForm(form, focusRequester, onSignIn)

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp, end = 16.dp),
                horizontalArrangement = Arrangement.End
            ) {
                LinkButton(
                    onClick = onResetPasswordClicked,
                    text = stringResource(ResourceIds.resetPasswordLink)
                )
            }

            VerticalSpacer(12.dp)

            // isLoading is true exactly when the state is SignInState.Loading, and every other
            // state passes false.
            LoadingButton(
                modifier = Modifier.padding(horizontal = 16.dp),
                onClick = { onSignIn() },
                text = stringResource(ResourceIds.signInButton),
                isLoading = signInState is SignInViewModel.SignInState.Loading
            )
        }
    }
}

/**
 * Navigates forward to ResetPasswordDestination with default navigation options.
 */
private fun DestinationsNavigator.navToResetPassword() {
    navigate(ResetPasswordDestination)
}

/**
 * Starts two effects keyed on Unit. Each runs once when the screen enters composition and is
 * cancelled when it leaves, and recompositions do not restart them.
 */
@Composable
private fun observeSignInEvents(
    signInEvent: SharedFlow<SignInViewModel.SignInEvent>,
    snackbarHandler: SnackbarManager,
    focusRequester: FocusRequester,
    onSuccess: () -> Unit,
    onNavToAgreements: (List<CoreAgreementType>) -> Unit
) {
    // The context is read here during composition because a CompositionLocal cannot be read from
    // inside the LaunchedEffect coroutine.
    val context = LocalContext.current

    // collect suspends for as long as the screen is shown. Events emitted to the SharedFlow while
    // no collector is active reach it only if the flow replays them.
    LaunchedEffect(Unit) {
        signInEvent.collect(
            SignInEventCollector(
                onSuccess = onSuccess,
                snackbarHandler = snackbarHandler,
                context = context,
                onNavToAgreements = onNavToAgreements
            )
        )
    }

    // This relies on the form attaching the same focusRequester to a field. LaunchedEffect runs
    // after the composition is applied, so that modifier is in place by then.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }
}
