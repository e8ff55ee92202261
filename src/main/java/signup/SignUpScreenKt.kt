/*
 * Builds the sign-up route on top of two view-model objects: `SignUpViewModel2` supplies one-shot
 * events and the screen state, and its `form` holds the field values and errors. Events are
 * collected once into `SignUpEventCollector`, which navigates, reports success to the caller or
 * shows a snackbar. State drives the scaffold, which switches between the email-confirmation
 * success screen and the form. Submitting hides the keyboard, then passes the locally held
 * newsletter flag to `submit`. Results from the already-signed-up sheet and the agreement screens
 * are forwarded back to this route's caller.
 */
package signup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.auth.signin.BaseAuthScreen
import app.ui.button.LoadingButton
import app.ui.components2.LabeledCheckbox
import com.prirovan.app.common.design.states.StatusScreenContent
import com.prirovan.app.common.design.states.statusLottieResources
import com.prirovan.app.presentation.auth.common.AuthNavResult
import com.prirovan.app.presentation.auth.common.onAuthSuccess
import com.prirovan.app.presentation.auth.common.sendSignInSuccess
import com.prirovan.app.presentation.dashboard.start.agreements.base.ZalroRiaNavResult
import com.prirovan.app.presentation.dashboard.start.agreements.base.ObserveAgreementResults
import com.prirovan.core.analytics.tracking.AnalyticsAuthSource
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import app.media.AnimatedStateContent
import app.media.AnnotatedText
import app.media.StringResourceText
import app.media.VerticalSpacer
import core.R as CoreR
import app.ui.theme2.AppTheme
import app.ui.theme2.SnackbarHandler
import app.ui.theme2.ThemeProvider
import app.navigation.AlreadySignedUpSheetDestination
import app.navigation.PrivacyPolicyScreen
import app.ui.components.AppDivider
import app.cart.coupon.PasswordField
import app.cart.coupon.labeledTextField
import kotlinx.coroutines.flow.SharedFlow
import app.ui.util.clickableWithIndication
import app.ui.util.withOptionalTestTag
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import signup.SignUpViewModel2.SignUpEvent
import signup.SignUpViewModel2.SignUpUiState

@Composable
fun signUpRoute(
    authSource: AnalyticsAuthSource,
    email: String? = null,
    destinationsNavigator: DestinationsNavigator,
    snackbarHandler: SnackbarHandler,
    signUpResultPusher: ResultBackNavigator<AuthNavResult>,
    alreadySignedUpResultReceiver: ResultRecipient<*, AuthNavResult>,
    acceptTermsResultReceiver: ResultRecipient<*, ZalroRiaNavResult>,
    acceptPrivacyPolicyResultReceiver: ResultRecipient<*, ZalroRiaNavResult>,
    viewModel: SignUpViewModel2 = koinViewModel(parameters = { parametersOf(authSource) }),
) {
    // When the already-signed-up sheet returns an auth success, that result is passed on unchanged
    // to this route's own caller through `navigateBack`.
    alreadySignedUpResultReceiver.onAuthSuccess { signUpResultPusher.navigateBack(it) }

    // Results from the terms and privacy agreement screens run the block, which reports sign-in
    // success back with the email this route was opened with; that email may be null.
    ObserveAgreementResults(
        acceptTermsResultReceiver = acceptTermsResultReceiver,
        acceptPrivacyPolicyResultReceiver = acceptPrivacyPolicyResultReceiver,
        block = { signUpResultPusher.sendSignInSuccess(email) },
    )

    val keyboardController = LocalSoftwareKeyboardController.current

    // Remembered so the same requester survives recomposition; it is attached to the email field
    // in `signUpForm` and asked for focus once in `collectSignUpEvents`.
    val focusRequester = remember { FocusRequester() }
    val events = viewModel.events

    // One-shot events take this path, while persistent UI state is read below as Compose state, so
    // a navigation or snackbar is not replayed on recomposition.
    collectSignUpEvents(
        signUpEvent = events,
        snackbarHandler = snackbarHandler,
        focusRequester = focusRequester,
        navToAlreadySignedUp = { navToAlreadySignedUp(destinationsNavigator, it, authSource, email) },
        navToPrivacyPolicy = destinationsNavigator::navToPrivacyPolicy,
        onSignUp = { signUpResultPusher.sendSignInSuccess(email) },
    )

    // Collection stops while the lifecycle is below STARTED, so state changes made in the
    // background are rendered only on return.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Privacy-policy taps go to the view model, not straight to the navigator; the navigator is
    // reached only through the collector when a `NavToPrivacyPolicy` event comes back.
    signUpScaffold(
        signUpState = state,
        form = viewModel.form,
        focusRequester = focusRequester,
        navBack = destinationsNavigator::navigateUp,
        navToPrivacyPolicy = viewModel::navigateToPrivacyPolicy,
        onSignUp = {
            // The keyboard is closed before the form is submitted.
            keyboardController?.hide()
            viewModel.submit(it)
        },
    )
}

/**
 * Keeps the newsletter opt-in local and hands its value to `onSignUp` at submit time, so the view
 * model sees the checkbox only when the button or IME Done fires.
 */
@Composable
private fun signUpScaffold(
    signUpState: SignUpUiState,
    form: SignUpViewModel,
    focusRequester: FocusRequester,
    navBack: () -> Unit,
    navToPrivacyPolicy: () -> Unit,
    onSignUp: (Boolean) -> Unit,
) {
    // Starts unchecked; it lives outside `AnimatedStateContent`, so it is kept while the content
    // switches, but plain `remember` does not keep it across a configuration change.
    val newsletterCheck = remember { mutableStateOf(false) }
    // Only `SignedUp` shows the success screen; every other state keeps the form on screen.
    AnimatedStateContent(signUpState) { state ->
        if (state is SignUpUiState.SignedUp) {
            signUpSuccess()
        } else {
            signUpScreen(
                navBack = navBack,
                form = form,
                focusRequester = focusRequester,
                onSignUp = { onSignUp(newsletterCheck.value) },
                navToPrivacyPolicy = navToPrivacyPolicy,
                signUpState = state,
                onNewsletterCheckedChange = { newsletterCheck.value = it },
                newsletterChecked = newsletterCheck.value,
            )
        }
    }
}

/**
 * Full-screen, centered status content that shows the email confirmation header and description
 * with the success animation resource.
 */
@Composable
private fun signUpSuccess() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .withOptionalTestTag("signUpSuccessScreen"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        StatusScreenContent(
            resource = statusLottieResources().success,
            title = stringResource(CoreR.string.emailConfirmationScreenHeader),
            description = stringResource(CoreR.string.emailConfirmationScreenDescription),
        )
    }
}

/**
 * Lays out the form, the marketing-consent checkbox, the privacy text and link, and the submit
 * button inside `BaseAuthScreen`; `weight` and `align` below rely on the content lambda having a
 * column scope.
 */
@Composable
private fun signUpScreen(
    navBack: () -> Unit,
    form: SignUpViewModel,
    focusRequester: FocusRequester,
    onSignUp: () -> Unit,
    navToPrivacyPolicy: () -> Unit,
    signUpState: SignUpUiState,
    onNewsletterCheckedChange: (Boolean) -> Unit,
    newsletterChecked: Boolean,
) {
    BaseAuthScreen(
        title = CoreR.string.authFlowSignUpButtonLabel,
        onNavBack = navBack,
        testTag = "signUpScreen",
    ) {
        signUpForm(form, focusRequester, onSignUp)
        VerticalSpacer(16.dp)
        LabeledCheckbox(
            checked = newsletterChecked,
            text = stringResource(CoreR.string.enewsletterMarketingConsent),
            onCheckedChange = onNewsletterCheckedChange,
            checkboxTestTag = "marketingConsentCheckbox",
            textTestTag = "marketingConsentLabel",
        )
        VerticalSpacer(24.dp)
        // Takes all leftover vertical space, which pushes the privacy text, divider and button to
        // the bottom on tall screens.
        Spacer(Modifier.weight(1f))
        StringResourceText(
            resId = CoreR.string.signUpAccountSyncingInfo,
            style = AppTheme.typography.body,
            color = AppTheme.colors.textSecondary,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            testTag = "privacyPolicyLabel",
        )
        // The link text is underlined but the trailing period is not; the whole text, period
        // included, is clickable with no visual indication.
        AnnotatedText(
            text = buildAnnotatedString {
                withStyle(AppTheme.typography.body.toSpanStyle().copy(textDecoration = TextDecoration.Underline)) {
                    append(stringResource(CoreR.string.privacyPolicyLink))
                }
                withStyle(AppTheme.typography.body.toSpanStyle().copy(textDecoration = TextDecoration.None)) {
                    append(".")
                }
            },
            style = AppTheme.typography.body,
            color = ThemeProvider.currentColors.link,
            modifier = Modifier
                .clickableWithIndication(onClick = navToPrivacyPolicy, showIndication = false)
                .align(Alignment.CenterHorizontally),
            testTag = "privacyPolicyButton",
        )
        VerticalSpacer(4.dp)
        AppDivider()
        VerticalSpacer(16.dp)
        // Shows loading only while state is `Loading`; a click runs `onSignUp`, which hides the
        // keyboard and submits with the current newsletter flag.
        LoadingButton(
            modifier = Modifier.padding(horizontal = 16.dp),
            onClick = onSignUp,
            text = stringResource(CoreR.string.authFlowSignUpButtonLabel),
            isLoading = signUpState is SignUpUiState.Loading,
            testTag = "signUpButton",
        )
        VerticalSpacer(36.dp)
    }
}

/**
 * Renders four fields from the form's own state flow, which is separate from the sign-up UI state;
 * each edit calls the matching update method on the form.
 */
@Composable
private fun signUpForm(
    form: SignUpViewModel,
    focusRequester: FocusRequester,
    onSignUp: () -> Unit,
) {
    val formData by form.state.collectAsStateWithLifecycle()
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        labeledTextField(
            text = formData.email.text,
            onValueChange = { it.trim().run(form::updateEmail) },
            label = stringResource(CoreR.string.emailInputHint),
            modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
            isError = formData.email.isError,
            errorMessage = stringResource(formData.email.errorMessage),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
            testTag = "emailInput",
        )
        VerticalSpacer(8.dp)
        // Trimming on every keystroke drops a trailing space as soon as it is typed, so a space
        // survives only inside the text, for example one inserted between existing characters.
        labeledTextField(
            text = formData.firstName.text,
            onValueChange = { it.trim().run(form::updateFirstName) },
            label = stringResource(CoreR.string.name),
            modifier = Modifier.fillMaxWidth(),
            isError = formData.firstName.isError,
            errorMessage = stringResource(formData.firstName.errorMessage),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                imeAction = ImeAction.Next,
            ),
            testTag = "firstAndLastNameInput",
        )
        VerticalSpacer(8.dp)
        labeledTextField(
            text = formData.lastName.text,
            onValueChange = { it.trim().run(form::updateLastName) },
            label = stringResource(CoreR.string.lastName),
            modifier = Modifier.fillMaxWidth(),
            isError = formData.lastName.isError,
            errorMessage = stringResource(formData.lastName.errorMessage),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                imeAction = ImeAction.Next,
            ),
            testTag = "firstAndLastNameInput",
        )
        VerticalSpacer(8.dp)

        // Unlike the other fields, the password reaches the form untrimmed. IME Done submits the
        // same way the button does, and the supporting text appears only when `helperMessage` is
        // non-null.
        PasswordField(
            modifier = Modifier.fillMaxWidth(),
            text = formData.password.text,
            onValueChange = form::updatePassword,
            label = stringResource(CoreR.string.passwordInputHint),
            isError = formData.password.isError,
            errorMessage = stringResource(formData.password.errorMessage),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { onSignUp() }),
            supportingText = formData.password.helperMessage?.let { stringResource(it) },
            testTag = "passwordInput",
        )
    }
}

/**
 * Reached only through the collector, after the view model emits `NavToPrivacyPolicy`.
 */
private fun DestinationsNavigator.navToPrivacyPolicy() {
    navigate(PrivacyPolicyScreen)
}

/**
 * Builds the sheet route from the email carried by the event, the analytics source, and the email
 * this route was opened with; the last two may differ from the first or be null.
 */
private fun navToAlreadySignedUp(
    destinationsNavigator: DestinationsNavigator,
    email: String,
    source: AnalyticsAuthSource,
    currentEmail: String?,
) {
    destinationsNavigator.navigate(
        AlreadySignedUpSheetDestination.buildRoute(email, source, currentEmail),
    )
}

/**
 * Both effects are keyed on `Unit`, so each starts once when this enters composition and is
 * cancelled when it leaves; the collector therefore keeps the callbacks captured on the first
 * composition.
 */
@Composable
private fun collectSignUpEvents(
    signUpEvent: SharedFlow<SignUpEvent>,
    snackbarHandler: SnackbarHandler,
    focusRequester: FocusRequester,
    navToAlreadySignedUp: (email: String) -> Unit,
    navToPrivacyPolicy: () -> Unit,
    onSignUp: () -> Unit,
) {
    LaunchedEffect(Unit) {
        // Suspends until the effect is cancelled; events the shared flow emits while no collector
        // is active are received only if the flow replays them.
        signUpEvent.collect(
            SignUpEventCollector(
                navToAlreadySignedUp,
                navToPrivacyPolicy,
                onSignUp,
                snackbarHandler,
            ),
        )
    }
    LaunchedEffect(Unit) {
        // Moves focus to the email field once on entry, since that field carries `focusRequester`.
        focusRequester.requestFocus()
    }
}
