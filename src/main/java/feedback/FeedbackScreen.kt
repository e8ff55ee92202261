/*
 * Shows a feedback form and sends it through a view model that Koin creates with the signedIn
 * flag. FeedbackScreen starts the event collector, observes the view model's UI state and passes
 * both the state and the form view model to FeedbackContent. Each edit to a field goes to a form
 * setter, and the field's text and error come back through the form's state flow. The policy link
 * calls loadAgreements on the view model. Navigation happens only when the view model emits an
 * event: Success goes back with result true, ErrorEvent shows a snackbar and
 * NavToHtmlPrivacyPolicy opens the policy screen.
 */
package feedback

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.button.PrimaryButton
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator
import app.media.ClickableLinksText as LinkedText
import app.media.VerticalSpacer
import app.ui.theme2.SnackbarHandler
import app.ui.theme2.ThemeProvider
import app.ui.components.AppDivider
import kotlinx.coroutines.flow.SharedFlow
import app.ui.util.withOptionalTestTag as testTagId
import app.navigation.PrivacyPolicyScreen
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.resources2.R
import app.cart.coupon.labeledTextField as BasicTextFieldEntry
import app.ui.appbar.TopBar as AppTopBar

@Composable
internal fun FeedbackScreen(
    signedIn: Boolean,
    destinationsNavigator: DestinationsNavigator,
    successResultPusher: ResultBackNavigator<Boolean>,
    snackbarHandler: SnackbarHandler,
    viewModel: FeedbackViewModel = koinViewModel(parameters = { parametersOf(signedIn) })
) {
    // Collection starts before the state is read, so one-off events are routed from the first
    // composition onward.
    collectFeedbackEvents(
        feedbackEvent = viewModel.events,
        successNavBack = { successResultPusher.navigateBack(result = true) },
        showErrorSnackbar = {
            snackbarHandler.showSnackbar(
                messageResId = R.string.error_message
            )
        },
        navToPolicy = destinationsNavigator::navToPolicy
    )

    // Collection pauses while the lifecycle is below STARTED, so updates made in the background
    // show up only when the screen becomes visible again.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // navToPolicy here is the view model's loadAgreements, not the navigator, so a link tap only
    // asks the view model to act. The actual navigation comes later through collectFeedbackEvents.
    FeedbackContent(
        state = state,
        form = viewModel.feedbackForm,
        navBack = destinationsNavigator::navigateUp,
        onSendForm = viewModel::registerFeedbackCallback,
        navToPolicy = viewModel::loadAgreements
    )
}


@Composable
private fun FeedbackContent(
    state: FeedbackViewModel.FeedbackState,
    form: FeedbackFormViewModel,
    navBack: () -> Unit,
    onSendForm: () -> Unit,
    navToPolicy : () -> Unit,
) {
    // imePadding lifts the whole column above the keyboard, so the send button stays visible while
    // the user types.
    Column(
        modifier = Modifier
            .systemBarsPadding()
            .imePadding()
            .fillMaxSize()
            .testTagId("feedbackScreen")
    ) {
        AppTopBar(
            navIconRes = R.drawable.ic_back,
            title = stringResource(R.string.feedback_title),
            onNavBack = navBack
        )
        VerticalSpacer(16.dp)
        // weight(1f) gives the scrolling column only the height left after the top bar, divider
        // and button. This keeps the button pinned at the bottom while the form scrolls.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState())
        ) {

            FormContent(
                form = form,
                navToPolicy = navToPolicy
            )
            // Extra space at the end of the scroll area, so the last field and the consent text
            // are not flush against the divider.
            VerticalSpacer(36.dp)
        }
        AppDivider()
        // The loading indicator shows only while the state is FeedbackState.Loading. Every other
        // state shows the plain send label.
        PrimaryButton(
            modifier = Modifier.padding(16.dp),
            onClick = onSendForm,
            text = stringResource(R.string.send),
            isLoading = state is FeedbackViewModel.FeedbackState.Loading,
            testTag = "sendButton"
        )
    }
}

/**
 * The default colors come from the current theme's primary colour. Only tagsColor is used here, as
 * the colour of the privacy policy link.
 */
@Composable
private fun FormContent(
    form: FeedbackFormViewModel,
    navToPolicy: () -> Unit,
    colors: FeedbackFormStyle = FeedbackFormStyle(ThemeProvider.currentColors.primary)
) {
    // Reading .value inside composition makes every new form state recompose all four fields.
    val state = form.state.collectAsStateWithLifecycle().value

    // Every field follows the same loop: the text and error flag come from form state, and each
    // keystroke goes back through a setter. errorMessage is passed to stringResource even when
    // there is no error, so it must always hold a valid string resource id.
    BasicTextFieldEntry(
        text = state.name.text,
        onValueChange = form::setName,
        label = stringResource(R.string.first_name),
        isError = state.name.isError,
        errorMessage = stringResource(state.name.errorMessage),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
        testTag = "firstNameInput",
        modifier = Modifier.fillMaxWidth(),

        )

    VerticalSpacer(12.dp)

    BasicTextFieldEntry(
        text = state.surname.text,
        onValueChange = form::setSurname,
        label = stringResource(R.string.last_name),
        isError = state.surname.isError,
        errorMessage = stringResource(state.surname.errorMessage),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
        testTag = "lastNameInput",
        modifier = Modifier.fillMaxWidth(),

        )

    VerticalSpacer(12.dp)

    BasicTextFieldEntry(
        text = state.email.text,
        testTag = "emailInput",
        onValueChange = form::setEmail,
        label = stringResource(R.string.email),
        isError = state.email.isError,
        errorMessage = stringResource(state.email.errorMessage),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
        modifier = Modifier.fillMaxWidth()
    )

    VerticalSpacer(12.dp)

    // The message field grows freely: it has a fixed height of 168dp, is not single-line and has
    // no line limit. It also capitalizes the start of each sentence.
    BasicTextFieldEntry(
        text = state.content.text,
        onValueChange = form::setContent,
        label = stringResource(R.string.message),
        placeholder = stringResource(R.string.message_placeholder),
        isError = state.content.isError,
        errorMessage = stringResource(state.content.errorMessage),
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            imeAction = ImeAction.Next
        ),
        height = 168.dp,
        singleLine = false,
        maxLines = Int.MAX_VALUE,
        modifier = Modifier.fillMaxWidth(),
        testTag = "contentInput",
    )



    VerticalSpacer(24.dp)

    // Links and onLinkClicks are matched by position. Here the single privacy policy label is
    // paired with navToPolicy.
    LinkedText(
        modifier = Modifier.testTagId("descriptionLabel"),
        links = listOf(stringResource(R.string.privacy_policy)),
        onLinkClicks = listOf(navToPolicy),
        textRes = R.string.feedback_consent,
        style = ThemeProvider.typography.bodySmall.copy(color = ThemeProvider.colors.textSecondary),
        linkColor = colors.tagsColor
    )
}

// Routes one-off view model events to navigation and snackbar actions.
@Composable
private fun collectFeedbackEvents(
    feedbackEvent: SharedFlow<FeedbackViewModel.FeedbackEvent>,
    successNavBack: () -> Unit,
    showErrorSnackbar: () -> Unit,
    navToPolicy: () -> Unit
) {
    // With Unit as the key, the collector starts once when the screen enters composition, is not
    // restarted on recomposition and is cancelled when the screen leaves.
    LaunchedEffect(key1 = Unit) {
        // Collecting a SharedFlow never completes on its own, so this loop runs until the effect
        // is cancelled.
        feedbackEvent.collect { event ->
            when (event) {
                is FeedbackViewModel.FeedbackEvent.Success -> successNavBack()
                is FeedbackViewModel.FeedbackEvent.ErrorEvent -> showErrorSnackbar()
                is FeedbackViewModel.FeedbackEvent.NavToHtmlPrivacyPolicy -> navToPolicy()
            }
        }
    }
}

/**
 * Declared as an extension so FeedbackScreen can pass it as a method reference, in the same way as
 * navigateUp.
 */
private fun DestinationsNavigator.navToPolicy() {
    navigate(PrivacyPolicyScreen)
}
