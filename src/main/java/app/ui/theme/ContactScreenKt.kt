/*
 * Builds a Compose contact form screen: ContactScreen wires a Koin-provided ContactFormViewModel
 * to navigation, picker results and a snackbar, then passes plain state and callbacks down to
 * contactContent and drawFormFields. Two view model flows are read: the section state picks
 * loading, error or the loaded form, and the second state only toggles a loader overlay while
 * sending. Field values come from a third source, the form object's own state, and each edit goes
 * back through that object's setters. Picker sheets return their choices through ResultRecipient
 * callbacks into the view model, and the event flow's collector is handed navigateToHome as its
 * way out of the screen.
 */
package app.ui.theme

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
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
import androidx.navigation.NavController
import app.cart.coupon.TextInputField
import app.checkbox.LoaderIcon
import app.contact.ui.ContactSectionViewModel.ContactSectionState
import app.navigation.ContactFormDestination
import app.navigation.DashboardScreen
import app.ui.util.navigateWithPopUpTo
import app.navigation.OrdersSheetDestination
import app.navigation.PrivacyPolicyScreen
import app.navigation.SelectSubjectSheetDestination
import app.presentation.utils.getErrorMessageRes
import app.resources.R
import app.ui.appbar.TopBar
import app.ui.button.LoadingButton
import app.media.LinkText
import app.media.TypedContent as StateContent
import app.media.VerticalSpacer
import app.ui.theme2.SnackbarHandler
import app.ui.theme2.ThemeProvider
import app.ui.layout.FillBox
import app.ui.theme.ContactFormViewModel.ContactFormEvent as ContactEvent
import app.ui.theme.ContactFormViewModel.ViewState as EmailResult
import app.ui.util.withOptionalTestTag
import com.prirovan.core.data.CoreContactSection
import com.prirovan.core.data.CoreContactSubject
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import kotlinx.coroutines.flow.SharedFlow
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

// ===== Entry =====
@Composable
fun ContactScreen(
    contactSection: CoreContactSection,
    destinationsNavigator: DestinationsNavigator,
    subjectResultReceiver: ResultRecipient<*, CoreContactSubject>,
    ordersSheetResultReceiver: ResultRecipient<*, String>,
    viewModel: ContactFormViewModel = koinViewModel(
        parameters = { parametersOf(contactSection.contactId) }
    ),
    snackbarHandler: SnackbarHandler,
    navController: NavController
) {
    // The lambda given as navBack is navigateToHome, so whatever the collector treats as a
    // finished send shows the success snackbar and leaves for the dashboard, not merely one step
    // back.
    observeEvents(viewModel.events, snackbarHandler) { navigateToHome(snackbarHandler, navController) }
    // Subject and order picks re-enter the view model here rather than through the fields'
    // onValueChange, so a value chosen in a sheet follows the view model's own applySubject and
    // setOrderId paths.
    updateResultReceivers(subjectResultReceiver, { subject ->
        viewModel.applySubject(subject)
    }, ordersSheetResultReceiver, { orderId -> viewModel.setOrderId(orderId) })
    // Drives which branch of contactContent renders; collection follows the lifecycle, so it
    // pauses while the screen is not at least started.
    val sectionState by viewModel.state.collectAsStateWithLifecycle()
    // Used only to detect the sending state for the overlay loader; the fields never read it.
    val formEvents by viewModel.state2.collectAsStateWithLifecycle()
    // Wrapped once so contactContent stays free of navigator types and only sees a function of the
    // current subject text and the list to choose from.
    val subjectsNav: (String, List<CoreContactSubject>) -> Unit = { s, list ->
        navToSubjects(
            destinationsNavigator,
            s,
            list
        )
    }
    // isSignedIn is read on each recomposition, and it decides which variant of the order number
    // field is drawn.
    contactContent(
        sectionState = sectionState,
        formState = formEvents,
        title = contactSection.title,
        form = viewModel.contactSectionForm,
        snackbarHandler = snackbarHandler,
        navBack = { destinationsNavigator.navigateUp() },
        navToSubjects = subjectsNav,
        onSendForm = { viewModel.bindSubmitAction() },
        navToPolicy = { navToPolicy(destinationsNavigator) },
        isSignedIn = viewModel.isSignedIn(),
        navToOrdersSheet = { navToOrdersSheet(destinationsNavigator) }
    )
}

// ===== Screen content =====
@Composable
private fun contactContent(
    sectionState: ContactSectionState,
    formState: EmailResult,
    title: String,
    form: ContactFormViewModel2,
    snackbarHandler: SnackbarHandler,
    navBack: () -> Unit,
    navToSubjects: (String, List<CoreContactSubject>) -> Unit,
    onSendForm: () -> Unit,
    navToPolicy: () -> Unit,
    isSignedIn: Boolean,
    navToOrdersSheet: () -> Unit
) {
    Box(
        Modifier
            .fillMaxSize()
            .withOptionalTestTag("contactFormScreen")
    ) {
        // imePadding shrinks this column when the keyboard opens, so the weighted scroll area
        // gives up space and the send button stays visible above the keyboard.
        Column(
            Modifier
                .imePadding()
                .fillMaxSize()
        ) {
            TopBar(
                navIconRes = R.drawable.ic_back,
                title = title,
                onNavBack = navBack
            )
            // On Error nothing is drawn in the body, so the user sees only the top bar and a
            // snackbar; on None the body is left empty.
            StateContent(sectionState) { state ->
                when (state) {
                    is ContactSectionState.Loading -> LoaderIcon(40.dp)
                    is ContactSectionState.Error -> {
                        val errorRes = getErrorMessageRes(state.error)
                        // Keyed on the error state so the snackbar is shown once per distinct
                        // state instead of on every recomposition; a new, unequal Error state runs
                        // it again.
                        LaunchedEffect(state) {
                            snackbarHandler.show(errorRes)
                        }
                    }

                    is ContactSectionState.Loaded -> Column(Modifier.fillMaxSize()) {
                        // weight(1f) makes this column take all height left after the button, and
                        // verticalScroll lets the long form scroll inside it while the button
                        // below stays fixed.
                        Column(
                            Modifier
                                .weight(1f)
                                .verticalScroll(rememberScrollState())
                        ) {
                            VerticalSpacer(24.dp)
                            // The subjects list comes from the loaded section, so the subject
                            // picker can only open once the section has loaded.
                            drawFormFields(
                                form, state.contactSection.subjects,
                                navToSubjects, navToPolicy, isSignedIn, navToOrdersSheet
                            )
                            VerticalSpacer(36.dp)
                        }

                        FillBox()
                        // Tapping sends through bindSubmitAction; while that runs, the overlay
                        // below appears, driven by the second state flow.
                        LoadingButton(
                            modifier = Modifier.padding(16.dp),
                            onClick = onSendForm,
                            text = stringResource(R.string.send),
                            testTag = "sendButton"
                        )
                    }

                    is ContactSectionState.None -> {}
                }
            }
        }
        // Overlay shown while the form is being sent
        if (formState is EmailResult.ContactFormLoading) {
            // Drawn after the Column inside the same Box, so it is stacked on top of the form
            // rather than replacing it.
            LoaderIcon(40.dp)
        }
    }
}

// ===== Draw helpers =====
@Composable
private fun drawFormFields(
    form: ContactFormViewModel2,
    subjects: List<CoreContactSubject>,
    navToSubjects: (String, List<CoreContactSubject>) -> Unit,
    navToPolicy: () -> Unit,
    isSignedIn: Boolean,
    navToOrdersSheet: () -> Unit,
    policyStyle: ContactFormStyle = defaultPanelStyle()
) {
    // Field values are collected separately from the section state; each field carries its own
    // value, isError and errorMessage.
    val formData = form.state.collectAsStateWithLifecycle().value
    // run and with expose each field's text, isError and errorMessage without a prefix;
    // errorMessage is passed to stringResource even when isError is false, so it must always hold
    // a valid string resource id.
    formData.run {
        with(userName) {
            TextInputField(
                value = text,
                onValueChange = form::setUserName,
                label = stringResource(R.string.first_name),
                modifier = Modifier.fillMaxWidth(),
                horizontalPadding = 16.dp,
                isError = isError,
                errorText = stringResource(errorMessage),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    imeAction = ImeAction.Next
                ),
                testTag = "firstNameInput"
            )
        }
        VerticalSpacer(12.dp)

        // Nazwisko
        TextInputField(
            value = userSurname.text,
            onValueChange = form::setUserSurname,
            label = stringResource(R.string.last_name),
            modifier = Modifier.fillMaxWidth(),
            horizontalPadding = 16.dp,
            isError = userSurname.isError,
            errorText = stringResource(userSurname.errorMessage),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                imeAction = ImeAction.Next
            ),
            testTag = "lastNameInput"
        )
        VerticalSpacer(12.dp)

        // E-mail
        TextInputField(
            value = email.text,
            onValueChange = form::setEmail,
            label = stringResource(R.string.email),
            modifier = Modifier.fillMaxWidth(),
            horizontalPadding = 16.dp,
            isError = email.isError,
            errorText = stringResource(email.errorMessage),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next
            ),
            testTag = "emailInput"
        )
        // The subject field below both accepts typing through setSubject and opens the picker on
        // click, passing the current text as the initial choice.
        VerticalSpacer(12.dp)

        // Temat (kliknięcie otwiera wybór)
        TextInputField(
            modifier = Modifier.fillMaxWidth(),
            onClick = { navToSubjects(subject.text, subjects) },
            value = subject.text,
            onValueChange = form::setSubject,
            label = stringResource(R.string.contact_subject),
            isError = subject.isError,
            errorText = stringResource(subject.errorMessage),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                imeAction = ImeAction.Next
            ),
            testTag = "subjectInput",
            horizontalPadding = 16.dp
        )
        VerticalSpacer(12.dp)
        // minHeight 168.dp with singleLine false and maxLines Integer.MAX_VALUE lets the message
        // grow without limit; the surrounding scroll keeps the rest of the form reachable.
        TextInputField(
            value = content.text,
            onValueChange = form::setContent,
            label = stringResource(R.string.contact_message),
            modifier = Modifier.fillMaxWidth(),
            horizontalPadding = 16.dp,
            isError = content.isError,
            errorText = stringResource(content.errorMessage),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                imeAction = ImeAction.Next
            ),
            testTag = "contentInput",
            minHeight = 168.dp,
            singleLine = false,
            maxLines = Integer.MAX_VALUE
        )
        VerticalSpacer(12.dp)

        // Numer zamówienia
        if (isSignedIn)
            // For signed-in users a click opens the orders sheet, and the chosen id returns
            // through the orders ResultRecipient into setOrderId; this variant sets no keyboard
            // options.
            TextInputField(
                modifier = Modifier.fillMaxWidth(),
                onClick = { navToOrdersSheet() },
                value = orderId.text,
                onValueChange = form::setOrderId,
                label = stringResource(R.string.order_number),
                isError = orderId.isError,
                errorText = stringResource(orderId.errorMessage),
                testTag = "orderIdInput",
                horizontalPadding = 16.dp
            )
        else
            TextInputField(
                value = orderId.text,
                onValueChange = form::setOrderId,
                label = stringResource(R.string.order_number),
                modifier = Modifier.fillMaxWidth(),
                horizontalPadding = 16.dp,
                isError = orderId.isError,
                errorText = stringResource(orderId.errorMessage),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next
                ),
                testTag = "orderIdInput"
            )
        VerticalSpacer(24.dp)
        // Only the part named by contact_form_policy_link is styled with policyLinkColor, and
        // onClick leads to the privacy policy screen; colours come from policyStyle, which
        // defaults to defaultPanelStyle().
        LinkText(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .withOptionalTestTag("descriptionLabel"),
            text = stringResource(R.string.contact_form_policy_info),
            onClick = navToPolicy,
            linkText = R.string.contact_form_policy_link,
            style = ThemeProvider.typography.bodySmall.copy(color = policyStyle.policyTextColor),
            linkColor = policyStyle.policyLinkColor
        )
    }
}

// ===== Coordinators / ViewModel effects =====
@Composable
private fun observeEvents(
    events: SharedFlow<ContactEvent>,
    snackbarHandler: SnackbarHandler,
    navBack: () -> Unit
) {
    // Keyed on Unit, so collection starts once when the screen enters composition and is cancelled
    // when it leaves; recompositions, or a new flow instance, do not restart it.
    LaunchedEffect(Unit) {
        events.collect(ContactStateCollector(navBack, snackbarHandler))
    }
}

/**
 * Registers both receivers on each composition; each callback only forwards the delivered value
 * into the view model through the given lambdas.
 */
@Composable
private fun updateResultReceivers(
    subjectResultReceiver: ResultRecipient<*, CoreContactSubject>,
    changeSubject: (CoreContactSubject) -> Unit,
    ordersSheetResultReceiver: ResultRecipient<*, String>,
    changeOrderId: (String) -> Unit
) {
    subjectResultReceiver.onNavResult { result ->
        handleSubjectResult(changeSubject, result)
    }
    ordersSheetResultReceiver.onResult { result ->
        forwardOrderId(changeOrderId, result)
    }
}

// ===== Small non-composable impls (kept out of lambdas) =====
private fun handleSubjectResult(
    changeSubject: (CoreContactSubject) -> Unit,
    result: NavResult<CoreContactSubject>
) {
    // Only NavResult.Value is forwarded; a dismissed or cancelled subject sheet leaves the current
    // subject as it was.
    if (result is NavResult.Value) {
        changeSubject(result.value)
    }
}

private fun forwardOrderId(
    changeOrderId: (String) -> Unit,
    orderId: String
) {
    // The id from the orders sheet is passed through unchanged, with no parsing or checks here.
    changeOrderId(orderId)
}

// ===== Navigation helpers (named top-level funs) =====
private fun navigateToHome(snackbarHandler: SnackbarHandler, navService: NavController) {
    // The snackbar is requested before navigating, so the message is queued while this screen is
    // still the current destination.
    snackbarHandler.showSuccessSnackbar(R.string.contact_form_sent)
    // Navigates by the dashboard route; the pop-up behaviour depends on navigateWithPopUpTo, which
    // is given both the dashboard and this contact form destination.
    navService.navigateWithPopUpTo(DashboardScreen.route, DashboardScreen, ContactFormDestination)
}

/**
 * The current subject text and the subjects, turned into an ArrayList, are put into the sheet's
 * route so the sheet opens with the current choice.
 */
private fun navToSubjects(
    navService: DestinationsNavigator,
    initialSubject: String,
    subjects: List<CoreContactSubject>
) = navService.navigate(
    SelectSubjectSheetDestination.createRoute(
        initialSubject,
        ArrayList(subjects)
    )
)

private fun navToOrdersSheet(navService: DestinationsNavigator) {
    // The orders sheet is opened with no arguments; its result comes back as a String through
    // ordersSheetResultReceiver.
    navService.navigate(OrdersSheetDestination())
}

private fun navToPolicy(navService: DestinationsNavigator) {
    // Pushed onto the back stack, so going back from the policy returns to the form with the field
    // values still held in the form state.
    navService.navigate(PrivacyPolicyScreen())
}
