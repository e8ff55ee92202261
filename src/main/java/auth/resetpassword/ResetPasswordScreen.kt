/*
 * Builds the reset-password screen from two objects: the screen view model, which supplies the
 * loading state, one-off events and submit, and its form object, which holds and validates the
 * email field. A tap on the button or the keyboard's Done action validates the form first. Only
 * when it is valid is the keyboard hidden and submit called. Events are collected in a single
 * effect that first requests focus for the email field, then turns errors into snackbars and
 * success into navigation to the success screen.
 */
package auth.resetpassword

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.auth.signin.BaseAuthScreen
import app.cart.coupon.labeledTextField
import app.media.SpacerHeight
import app.media.StringResourceText
import app.navigation.ResetPasswordSuccessScreen
import app.resources2.ResourceIds
import app.ui.button.LoadingButton
import app.ui.theme2.SnackbarHandler
import app.ui.theme2.ThemeProvider
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.flow.SharedFlow
import org.koin.androidx.compose.koinViewModel

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ResetPasswordScreen(
    navigator: DestinationsNavigator,
    snackbarHandler: SnackbarHandler,
    viewModel: ResetPasswordViewModel2 = koinViewModel(),
) {
    val resetPasswordEvent = viewModel.events
    // Remembered so the same requester stays attached to the email field across recompositions; a
    // new one each time would not be attached when the effect asks for focus.
    val focusRequester = remember { FocusRequester() }
    // Can be null when no software keyboard controller is available, hence the safe call when
    // hiding it.
    val keyboardController = LocalSoftwareKeyboardController.current
    HandleResetPasswordEvents(
        resetPasswordEvent = resetPasswordEvent,
        onFocusRequest = focusRequester::requestFocus,
        navToResetPasswordSuccess = { navigator.navToResetPasswordSuccess() },
        onErrorMessage = snackbarHandler::showErrorSnackBar,
    )

    // Collected only while the lifecycle is at least STARTED, so the loading flag stops updating
    // in the background and is current again on return.
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    ResetPasswordContent(
        state = uiState,
        form = viewModel.form,
        onResetPassword = {
            keyboardController?.hide()
            viewModel.submit()
        },
        focusRequester = focusRequester,
        onNavBack = navigator::popBackStack,
    )
}

@Composable
private fun HandleResetPasswordEvents(
    resetPasswordEvent: SharedFlow<ResetPasswordViewModel2.ResetPasswordEvent>,
    onFocusRequest: () -> Unit,
    navToResetPasswordSuccess: () -> Unit,
    onErrorMessage: (Int) -> Unit,
) {
    // The Unit key starts this effect once per entry into the composition and cancels it when the
    // screen leaves, so events are not handled twice after recomposition.
    LaunchedEffect(Unit) {
        // Runs after the first composition is applied, when the focus requester is already
        // attached to the email field. It must come before collect, because collecting a
        // SharedFlow suspends until the effect is cancelled.
        onFocusRequest()
        resetPasswordEvent.collect(
            ResetPasswordEventCollector(
                onErrorMessage,
                navToResetPasswordSuccess,
            ),
        )
    }
}

@Composable
private fun ResetPasswordContent(
    state: ResetPasswordViewModel2.ResetPasswordUiState,
    form: ResetPasswordViewModel,
    focusRequester: FocusRequester,
    onResetPassword: (String) -> Unit,
    onNavBack: () -> Unit,
) {
    BaseAuthScreen(
        title = ResourceIds.resetPasswordTitle,
        onNavBack = onNavBack,
    ) {
        StringResourceText(
            resId = ResourceIds.resetPasswordDescription,
            style = ThemeProvider.currentExtras.descriptionTextStyle,
            modifier = Modifier.padding(start = 32.dp, end = 32.dp),
            color = ThemeProvider.currentColors.descriptionTextColor,
            textAlign = TextAlign.Center,
        )
        SpacerHeight(height = 40.dp)
        EmailField(
            Modifier.focusRequester(focusRequester),
            form,
            onResetPassword,
        )
        SpacerHeight(height = 16.dp)
        // The button and the Done action share one path through submitIfValid, so neither can
        // submit an empty email.
        LoadingButton(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            onClick = { form.submitIfValid(onResetPassword) },
            text = stringResource(id = ResourceIds.resetPasswordButton),
            isLoading = state is ResetPasswordViewModel2.ResetPasswordUiState.LoadingState,
        )
    }
}

@Composable
private fun EmailField(
    modifier: Modifier,
    form: ResetPasswordViewModel,
    onResetPassword: (String) -> Unit,
) {
    val resetPasswordForm by form.state.collectAsStateWithLifecycle()
    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Email,
        imeAction = ImeAction.Done,
    )
    val keyboardActions = KeyboardActions(
        onDone = { form.submitIfValid(onResetPassword) },
    )
    labeledTextField(
        text = resetPasswordForm.email.text,
        onValueChange = { form.updateEmail(it.trim()) },
        label = stringResource(id = ResourceIds.emailHint),
        modifier = modifier.fillMaxWidth(),
        horizontalPadding = 16.dp,
        isError = resetPasswordForm.email.isError,
        errorMessage = stringResource(resetPasswordForm.email.errorMessage),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        testTag = "emailInput",
    )
}

/**
 * Navigates without popping anything, so the reset screen stays on the back stack behind the
 * success screen.
 */
private fun DestinationsNavigator.navToResetPasswordSuccess() {
    navigate(ResetPasswordSuccessScreen)
}
