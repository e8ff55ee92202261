/*
 * Builds the sign-in screen. SignInScreen wires navigation, back handling and agreement results
 * around a view model, then draws the fields and buttons through SignInContent and SignInForm.
 * Field edits go to the form view model, and the button or keyboard Done calls vm.submitForm.
 * One-off events from vm.events are handled by a SignInStateCollector, which reports success,
 * shows a snackbar or opens the agreements dialog. Success is sent back through signInResultPusher
 * with providerLabel, and both back paths go through cancelMode.
 */
package app.auth.signin2

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import agreements3.showAgreementsDialog
import app.error.LppError
import app.auth.signin.BaseAuthScreen
import app.cart.coupon.PasswordField
import app.cart.coupon.labeledTextField
import app.presentation.utils.StringResMapper
import app.resources2.ResourceIds
import app.ui.button.LoadingButton
import app.ui.button.TextLinkButton
import app.media.VerticalSpacer
import app.ui.theme2.SnackbarManager
import com.prirovan.app.presentation.auth.common.AuthNavResult
import com.prirovan.app.presentation.auth.common.sendSignInSuccess
import com.prirovan.app.presentation.auth.signIn.SignInCancelMode
import com.prirovan.app.presentation.dashboard.start.agreements.base.ZalroRiaNavResult
import com.prirovan.app.presentation.dashboard.start.agreements.base.ObserveAgreementResults
import com.prirovan.core.analytics.tracking.AnalyticsAuthSource
import com.prirovan.core.data.CoreAgreementType
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import app.navigation.ResetPasswordDestination
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun SignInScreen(
    authSource: AnalyticsAuthSource,
    providerLabel: String? = null,
    cancelMode: SignInCancelMode = SignInCancelMode.NAVIGATE_UP,
    vm: SignInViewModel = koinViewModel(parameters = { parametersOf(null, authSource) }),
    destinationsNavigator: DestinationsNavigator,
    snackbarHandler: SnackbarManager,
    signInResultPusher: ResultBackNavigator<AuthNavResult>,
    acceptTermsResultReceiver: ResultRecipient<*, ZalroRiaNavResult>,
    acceptPrivacyPolicyResultReceiver: ResultRecipient<*, ZalroRiaNavResult>
) {
    // Results from the terms and privacy dialogs count as a finished sign-in, whatever the
    // delivered result value is.
    ObserveAgreementResults(
        acceptTermsResultReceiver = acceptTermsResultReceiver,
        acceptPrivacyPolicyResultReceiver = acceptPrivacyPolicyResultReceiver,
        block = { onAgreementsAccepted(signInResultPusher, providerLabel, it) }
    )

    // The system back press uses the same cancel handling as the top-bar back in onNavBack, so
    // both exits behave the same for a given cancelMode.
    BackHandler { onSignInCancelled(cancelMode, destinationsNavigator) }

    val onNavBack = { onSignInCancelled(cancelMode, destinationsNavigator) }
    val onSignIn = { onSignInSuccess(signInResultPusher, providerLabel) }
    // Agreements the view model still needs accepted are shown in a dialog. Its outcome comes back
    // through the receivers observed above.
    val onNavToAgreements: (List<CoreAgreementType>) -> Unit = { tokens -> destinationsNavigator.showAgreementsDialog(tokens) }

    observeSignInState(vm, snackbarHandler, onSignIn, onNavToAgreements)

    // The state is collected only while the lifecycle is at least STARTED. Here it only drives the
    // loading flag of the sign-in button.
    val state by vm.state.collectAsStateWithLifecycle()
    val signInForm = vm.form

    val onResetPasswordClick = { destinationsNavigator.navToResetPassword() }
    // The button and the password keyboard's Done both end up here, so validation and submission
    // stay in the view model.
    val onSignInClick = { vm.submitForm() }

    SignInContent(state, signInForm, onResetPasswordClick, onSignInClick, onNavBack)
}

@Composable
private fun observeSignInState(
    vm: SignInViewModel,
    snackbarHandler: SnackbarManager,
    onSuccess: () -> Unit,
    onNavToAgreements: (List<CoreAgreementType>) -> Unit
) {
    val context = LocalContext.current
    // A new collector is built on each recomposition. The effect keyed on Unit keeps collecting
    // with the instance from the first composition, so later instances and the callbacks they
    // capture are not used.
    val handler = SignInStateCollector(onSuccess, snackbarHandler, context, onNavToAgreements)

    LaunchedEffect(Unit) {
        // collect suspends for as long as the effect is running. Events are handled here only
        // while this composable is in composition.
        vm.events.collect(handler)
    }
}

@Composable
private fun SignInContent(
    state: SignInViewModel.SignInState,
    form: SignInFormViewModel,
    onResetPasswordClick: () -> Unit,
    onSignIn: () -> Unit,
    onNavBack: () -> Unit
) {
    BaseAuthScreen(ResourceIds.SIGN_IN, onNavBack = onNavBack, testTag = "signInScreen") {
        SignInForm(
            form = form,
            onKeyAction = { onSignIn() }
        )

        VerticalSpacer(14.dp)

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.End
        ) {
            TextLinkButton(
                onClick = onResetPasswordClick,
                text = stringResource(ResourceIds.FORGOT_PASSWORD),
                analyticsEvent = "forgotPasswordButton"
            )
        }

        VerticalSpacer(14.dp)

        // The spinner shows only while state is Loading, for example after submitForm until the
        // view model moves to another state.
        LoadingButton(
            modifier = Modifier.padding(horizontal = 16.dp),
            onClick = { onSignIn() },
            text = stringResource(ResourceIds.SIGN_IN),
            isLoading = state is SignInViewModel.SignInState.Loading,
            testTag = "signInButton"
        )
    }
}

@Composable
fun SignInForm(
    form: SignInFormViewModel,
    focusRequester: FocusRequester = FocusRequester(),
    onKeyAction: () -> Unit
) {
    val uiState by form.state.collectAsStateWithLifecycle()

    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        labeledTextField(
            text = uiState.email.text,
            onValueChange = { onEmailChanged(form, it) },
            label = stringResource(ResourceIds.EMAIL),
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester),
            isError = uiState.email.isError,
            errorMessage = stringResource(uiState.email.errorMessage),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
            testTag = "emailInput"
        )

        VerticalSpacer(8.dp)

        PasswordField(
            modifier = Modifier.fillMaxWidth(),
            text = uiState.password.text,
            onValueChange = form::updatePassword,
            label = stringResource(ResourceIds.PASSWORD),
            isError = uiState.password.isError,
            errorMessage = stringResource(uiState.password.errorMessage),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { onPasswordKeyboardDone(onKeyAction) }),
            testTag = "passwordInput"
        )
    }
}

/**
 * HTTP message errors show the server's message and fall back to the mapped resource when it is
 * null. LppErrorCaseD always shows the generic sign-in error, and every other error uses
 * StringResMapper.
 */
fun LppError.getErrorMessage(context: Context): String = when (this) {
    is LppError.LppHttpErrorBase.LppHttpMessageError -> httpMessage ?: context.getString(StringResMapper.getErrorRes(this))
    is LppError.LppErrorCaseD -> context.getString(ResourceIds.SIGN_IN_ERROR_MESSAGE)
    else -> context.getString(StringResMapper.getErrorRes(this))
}

private fun DestinationsNavigator.navToResetPassword() {
    navigate(ResetPasswordDestination)
}

private fun onEmailChanged(form: SignInFormViewModel, it: String) {
    form.updateEmail(it.trim())
}

private fun onPasswordKeyboardDone(onKeyAction: () -> Unit) {
    onKeyAction()
}

private fun onSignInSuccess(signInResultPusher: ResultBackNavigator<AuthNavResult>, providerLabel: String?) {
    signInResultPusher.sendSignInSuccess(providerLabel)
}

/**
 * SignInCancelMode.handleCancelMode decides what cancelling does. The default mode for the screen
 * is NAVIGATE_UP.
 */
private fun onSignInCancelled(cancelMode: SignInCancelMode, destinationsNavigator: DestinationsNavigator) {
    cancelMode.handleCancelMode(destinationsNavigator)
}

/**
 * The agreement result is not read. Any delivered result reports sign-in success with the same
 * provider label as a direct success.
 */
private fun onAgreementsAccepted(
    signInResultPusher: ResultBackNavigator<AuthNavResult>,
    providerLabel: String?,
    it: ZalroRiaNavResult
) {
    signInResultPusher.sendSignInSuccess(providerLabel)
}
