/*
 * Shows one help-desk subject, chosen by section and subject index, with a list of ways to contact
 * support below it. helpDeskScreen collects state from three view models and passes plain values
 * and callbacks to the stateless subjectContent, which renders them. collectSectionEvents runs
 * once each time the screen enters composition. It sends chat metadata, then collects
 * phone-contact events for as long as the screen stays composed. Both paths lead to
 * navToContactSection: a phone section tapped in the list goes to loadPhoneSection instead of
 * navigating, while sections that arrive through the event flow are navigated to directly.
 */
package app.helpdesk2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.res.PriledexMetadata
import app.res.PriledexSdk
import app.components.optionButton
import app.components.sectionButton
import com.prirovan.app.presentation.common.FeatureFlagsCommonViewModel
import com.prirovan.app.presentation.dashboard.account.helpdesk.HelpDeskViewModel
import com.prirovan.app.presentation.dashboard.account.helpdesk.HelpDeskViewModel.HelpDeskViewState
import com.prirovan.core.data.CoreContactSection
import com.prirovan.core.data.CoreContactType
import com.prirovan.core.data.CoreHelpDeskSubject
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import app.media.TypedContent
import app.media.SpacerHeight
import app.media.StringText
import app.ui.theme2.SnackbarHandler
import app.ui.theme2.ThemeProvider
import app.navigation.ContactFormDestination
import app.navigation.ContactPhoneSheetDestination
import app.navigation.PriledexChatScreen
import app.presentation.utils.getErrorRes
import app.html.HtmlModifiedParams
import htmltext.HtmlText
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import app.checkbox.ColoredLoader
import app.core.openMessenger
import org.koin.androidx.compose.koinViewModel
import app.resources.R
import app.status.refreshButton
import app.ui.appbar.TopBar

/**
 * Connects the view models to subjectContent. The two view models with defaults are resolved
 * through Koin; the help-desk view model, the navigator and the snackbar handler must be passed in
 * by the caller.
 */
@Composable
fun helpDeskScreen(
    sectionIndex: Int,
    subjectIndex: Int,
    destinationsNavigator: DestinationsNavigator,
    helpDeskViewModel: HelpDeskViewModel,
    contactSectionsViewModel: ContactSectionsViewModel = koinViewModel(),
    model: FeatureFlagsCommonViewModel = koinViewModel(),
    snackbarHandler: SnackbarHandler,
) {
    // getSubject returns a flow, so the subject is null until it emits. subjectContent shows a
    // null subject as an empty title and, once sections are loaded, as a refresh button.
    val subject = helpDeskViewModel.getSubject(sectionIndex, subjectIndex)
        .collectAsStateWithLifecycle(initialValue = null).value
    val marketLocale = contactSectionsViewModel.localeTag
    val phoneSectionEvent = contactSectionsViewModel.events

    // This is called on every recomposition, but its effect is keyed on Unit. The running effect
    // therefore keeps the marketLocale it started with and ignores later values.
    collectSectionEvents(
        marketLocale = marketLocale,
        phoneSectionEvent = phoneSectionEvent,
        navToContactSection = { contactSection -> destinationsNavigator.navToContactSection(contactSection) },
        onErrorMessage = { snackbarHandler.showErrorSnackBar(it) },
    )

    // This state is collected with lifecycle awareness, unlike the contact-section state below,
    // which uses collectAsState and keeps collecting while the lifecycle is stopped.
    val helpDeskState = helpDeskViewModel.state.collectAsStateWithLifecycle().value
    val subjectScreenState = contactSectionsViewModel.state.collectAsState().value
    // Passed to openMessenger as the page to open when the messenger option is tapped.
    val messengerPageId = contactSectionsViewModel.marketId
    // fourthFlag gates the Messenger option and thirdFlag gates the Priledex chat option.
    val showMessenger = model.messengerChatAvailable.collectAsStateWithLifecycle().value
    val showPriledexChat = model.priledexChatAvailable.collectAsStateWithLifecycle().value
    // navToContactSection is given the two-argument form here, so tapping a phone section in the
    // list calls loadPhoneSection with its contactId instead of opening the sheet.
    subjectContent(
        helpDeskState = helpDeskState,
        subjectScreenState = subjectScreenState,
        subject = subject,
        messengerPageId = messengerPageId,
        showMessenger = showMessenger,
        showPriledexChat = showPriledexChat,
        refreshHelpDeskSections = { helpDeskViewModel.loadSections() },
        snackbarHandler = snackbarHandler,
        navBack = { destinationsNavigator.navigateUp() },
        navToContactSection = { contactSection, navToPhoneSheet ->
            destinationsNavigator.navToContactSection(contactSection, navToPhoneSheet)
        },
        navToPriledexChat = { destinationsNavigator.navigate(PriledexChatScreen.toRoute()) },
        loadPhoneSection = { contactSectionsViewModel.loadContactSection(it) },
    )
}

/**
 * The style default comes from rememberHelpDeskState(); the only value read from it here is
 * toolbarBottomPadding.
 */
@Composable
private fun subjectContent(
    helpDeskState: HelpDeskViewState,
    subjectScreenState: ContactSectionsViewModel.UiState,
    subject: CoreHelpDeskSubject?,
    messengerPageId: String,
    showMessenger: Boolean,
    showPriledexChat: Boolean,
    refreshHelpDeskSections: () -> Unit,
    snackbarHandler: SnackbarHandler,
    navBack: () -> Unit,
    navToContactSection: (CoreContactSection, (phoneSectionId: Long) -> Unit) -> Unit,
    navToPriledexChat: () -> Unit,
    loadPhoneSection: (Long) -> Unit,
    style: HelpDeskSubjectScreenStyle = rememberHelpDeskState(),
) {
    // statusBarsPadding keeps the top bar below the system status bar.
    Column(modifier = Modifier.statusBarsPadding().fillMaxWidth()) {
        TopBar(
            navIconRes = R.drawable.ic_arrow_back,
            title = subject?.title ?: "",
            onNavBack = navBack,
        )
        SpacerHeight(height = style.toolbarBottomPadding)
        // Only this inner column scrolls, so the top bar stays in place while the subject text and
        // options move.
        Column(
            modifier = Modifier
                .testTag("optionsList")
                .verticalScroll(rememberScrollState()),
        ) {
            TypedContent(value = helpDeskState) { screenState ->
                when (screenState) {
                    HelpDeskViewState.Loading -> ColoredLoader()
                    is HelpDeskViewState.Loaded -> {
                        // A Loaded state with no subject shows a refresh button, which asks the
                        // view model to reload every section rather than just this subject.
                        if (subject != null) {
                            HtmlText(
                                modifier = Modifier.padding(horizontal = 16.dp),
                                text = subject.content,
                                textColor = ThemeProvider.colors.contentPrimary,
                                params = HtmlModifiedParams(
                                    ThemeProvider.colors.accent,
                                    ThemeProvider.typography.bodyMedium,
                                ),
                                tag = "subjectContentLabel",
                            )
                        } else {
                            refreshButton(onClick = refreshHelpDeskSections)
                        }
                    }

                    is HelpDeskViewState.Error -> {
                        // Keyed on the error state, so the snackbar is shown once for each
                        // distinct error value rather than on every recomposition.
                        LaunchedEffect(screenState) {
                            snackbarHandler.showErrorSnackBar(getErrorRes(screenState.error))
                        }
                        refreshButton(onClick = refreshHelpDeskSections)
                    }

                    // None renders nothing, and no refresh button is offered.
                    HelpDeskViewState.None -> {}
                }
            }
            // The contact area appears only when contact sections are loaded. In any other state
            // the title and both chat options stay hidden, even if their flags are on.
            if (subjectScreenState is ContactSectionsViewModel.UiState.Loaded) {
                StringText(
                    text = stringResource(id = R.string.contact_us_title),
                    style = ThemeProvider.typography.titleMedium,
                    modifier = Modifier.padding(start = 16.dp, top = 32.dp),
                    color = ThemeProvider.colors.textPrimary,
                    textAlign = TextAlign.Start,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    testTag = "contactUsTitleLabel",
                )
                SpacerHeight(height = 16.dp)
                // Each row passes loadPhoneSection as the phone callback, so a phone row asks the
                // view model to load that section by id instead of navigating.
                subjectScreenState.contactSections.forEach { section ->
                    sectionButton(
                        labelKey = section.title,
                        imgUrl = section.icon,
                        onAction = { navToContactSection(section, loadPhoneSection) },
                        testTag = "optionCell_${section.type}",
                        itemImageTestTag = "optionImage",
                        labelTestTag = "optionLabel",
                        arrowRightTestTag = "optionRightImage",
                    )
                }
                // This flag comes from priledexChatAvailable; tapping the option navigates to the
                // chat route and sends no extra arguments.
                if (showPriledexChat) {
                    optionButton(
                        text = stringResource(id = R.string.priledex_chat_header),
                        onClick = navToPriledexChat,
                        testTag = "chatCell",
                        labelTestTag = "chatLabel",
                        rightImage = {
                            Image(painter = painterResource(id = R.drawable.ic_chat), contentDescription = null)
                        },
                    )
                }
                // The context is captured here so the click lambda below can open the messenger
                // with it.
                val context = LocalContext.current
                // Both conditions must hold. The install check queries the package manager on
                // every recomposition of this block.
                if (showMessenger && context.isMessengerInstalled()) {
                    optionButton(
                        text = stringResource(id = R.string.chat_cell_title),
                        onClick = { context.openMessenger(messengerPageId) },
                        testTag = "messengerCell",
                        labelTestTag = "messengerLabel",
                        rightImage = {
                            Image(painter = painterResource(id = R.drawable.ic_messenger), contentDescription = null)
                        },
                    )
                }
            }
        }
    }
}

@Composable
private fun collectSectionEvents(
    marketLocale: String,
    phoneSectionEvent: SharedFlow<ContactSectionsViewModel.PhoneContactEvent>,
    navToContactSection: (CoreContactSection) -> Unit,
    onErrorMessage: (Int) -> Unit,
) {
    // Keyed on Unit, so the metadata is sent and the collector started once per entry into
    // composition. Leaving composition cancels the collection.
    LaunchedEffect(key1 = Unit) {
        // Runs synchronously inside the effect, so the metadata is sent before event collection
        // begins.
        launchPriledexChat(marketLocale = marketLocale)
        // Collection suspends for as long as the flow is active, so it runs in a child coroutine
        // that is cancelled together with the effect.
        launch {
            // The single-argument navigator is passed here, so a phone section arriving as an
            // event opens the phone sheet route directly.
            phoneSectionEvent.collectSectionEventsJob(onErrorMessage, navToContactSection)
        }
    }
}

/**
 * When a callback is given, a PHONE section is handed to it with its contactId. When the callback
 * is null, which is the default and the form used for events, PHONE navigates to the phone sheet
 * route with the whole section.
 */
private fun DestinationsNavigator.navToContactSection(
    contactSection: CoreContactSection,
    navToPhoneSheet: ((phoneSectionId: Long) -> Unit)? = null,
) {
    when (contactSection.type) {
        CoreContactType.PHONE -> {
            if (navToPhoneSheet != null) {
                navToPhoneSheet(contactSection.contactId)
            } else {
                navigate(
                    ContactPhoneSheetDestination.createRoute(
                        phoneSection = contactSection
                    )
                )
            }
        }

        // FORM always navigates, whether or not a phone callback was given, and passes the whole
        // section into the form route.
        CoreContactType.FORM -> {
            navigate(
                ContactFormDestination.buildRoute(
                    formDTO = contactSection
                )
            )
        }

        // UNKNOWN sections still appear in the list, but tapping them does nothing.
        CoreContactType.UNKNOWN -> {}
    }
}

// Hands the market locale and the brand to the Priledex chat as metadata.
private fun launchPriledexChat(marketLocale: String) {
    val metadata = PriledexMetadata {
        c(marketLocale)
        b(mapOf("brand" to "HO"))
    }
    // Called every time the collecting effect starts, so the metadata is sent again each time the
    // screen re-enters composition.
    PriledexSdk.sendMetadata(metadata)
}

// The same check as app.core's Context.isMessengerInstalled (ContextUtils.kt, not in the build yet).
private fun android.content.Context.isMessengerInstalled(): Boolean =
    runCatching { packageManager.getPackageInfo("com.facebook.orca", 0) }.isSuccess
