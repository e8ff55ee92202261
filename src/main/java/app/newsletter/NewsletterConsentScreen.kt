/*
 * Shows a newsletter consent screen with a subscription toggle, a privacy-policy button and a DMA
 * settings link, and connects it to NewsletterViewModel. The route composable collects one-off
 * events from the view model's shared flow and turns them into error snackbars or navigation. It
 * also listens for the result returned by the subscription sheet and passes it back to the view
 * model. The stateless content is drawn from the view model's collected state. A toggle change
 * goes to toggleSubscription, and a NewsletterGuestRequired event opens the sheet. The sheet's
 * result then leads to confirmSubscription, cancelSubscription or showGuestError.
 */
package app.newsletter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.appbar.TopBar
import app.ui.button.TextButton
import app.ui.button.ToggleRow
import app.ui.layout.FillBox
import app.order.cells.PdpComponents
import app.resources2.ColorConstants
import app.resources2.ResourceIds
import app.ui.theme2.SnackbarHandler
import app.presentation.utils.StringResMapper
import app.media.SpacerHeight
import app.newsletter.NewsletterViewModel.NewsletterEvent
import app.newsletter.NewsletterViewModel.NewsletterEvent.NewsletterError
import app.newsletter.NewsletterViewModel.NewsletterEvent.NewsletterGuestError
import app.newsletter.NewsletterViewModel.NewsletterEvent.NewsletterGuestRequired
import app.newsletter.NewsletterViewModel.NewsletterEvent.NewsletterSubscribed
import app.newsletter.NewsletterViewModel.NewsletterState
import app.newsletter.NewsletterViewModel.NewsletterState.LoadingState
import app.newsletter.NewsletterViewModel.NewsletterState.SubscribedState
import app.dma.settings.navToDmaSettings
import app.navigation.NewsletterConfirmationDestination
import app.navigation.NewsletterSubscriptionSheet
import app.navigation.PrivacyPolicyScreen
import com.prirovan.app.presentation.dashboard.account.consent.NewsletterSubscriptionResult
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import org.koin.androidx.compose.koinViewModel

/**
 * Stateless layout: it reads only the passed state and reports every tap through the given
 * lambdas, so it never touches the view model or navigator itself.
 */
@Composable
private fun NewsletterConsentContent(
    navBack: () -> Unit,
    navToPrivacyPolicy: () -> Unit,
    navToDmaSettings: () -> Unit,
    onCheckedChange: (Boolean) -> Unit,
    newsletterState: NewsletterState,
) {
    Column(
        modifier = Modifier.navigationBarsPadding().fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TopBar(
            navIconRes = ColorConstants.backIcon,
            title = stringResource(ResourceIds.newsletterTopBarTitle),
            onNavBack = navBack,
        )
        SpacerHeight(16.dp)
        // Both flags come from equality checks against single state values. The switch is shown on
        // only in SubscribedState, so LoadingState and any other state show it off. While loading,
        // the switch is also disabled so it cannot be flipped again mid-request.
        val isLoading = newsletterState == LoadingState
        val isSubscribed = newsletterState == SubscribedState
        PdpComponents.renderHeaderSection(
            title = stringResource(ResourceIds.newsletterSwitchTitle),
            titleBold = false,
            description = stringResource(ResourceIds.newsletterSwitchDescription),
            titleTestTag = "newsletterTitleLabel",
            descriptionTestTag = "newsletterDescriptionLabel",
        ) {
            ToggleRow(
                modifier = null,
                enabled = !isLoading,
                isChecked = isSubscribed,
                onCheckedChange = onCheckedChange,
                testTag = "newsletterSwitch",
            )
        }
        FillBox()
        SpacerHeight(16.dp)
        TextButton(
            modifier = Modifier.padding(horizontal = 16.dp),
            description = stringResource(ResourceIds.privacyPolicyDescription),
            buttonText = stringResource(ResourceIds.privacyPolicyButtonText),
            onClick = navToPrivacyPolicy,
            descriptionTestTag = "descriptionLabel",
            buttonTestTag = "privacyPolicyButton",
        )
        SpacerHeight(16.dp)
        FillBox()
        // Only the spannable part of the DMA text is clickable, and a tap on it calls
        // navToDmaSettings.
        PdpComponents.renderStyledPrice(
            fullText = stringResource(ResourceIds.dmaSettingsText),
            enableSpannable = true,
            onClickSpannableAction = navToDmaSettings,
        )
    }
}

/**
 * Each navigation lambda is wrapped in remember keyed on the navigator, so its identity stays the
 * same across recompositions until the navigator changes. onCheckedChange is not remembered and is
 * rebuilt on every recomposition. The state is collected with lifecycle awareness, so collection
 * pauses while the lifecycle is below the started state.
 */
@Composable
fun NewsletterConsentRoute(
    destinationsNavigator: DestinationsNavigator,
    newsletterViewModel: NewsletterViewModel = koinViewModel(),
    snackbarHandler: SnackbarHandler,
    emailResultReceiver: ResultRecipient<*, NewsletterSubscriptionResult>,
) {
    collectNewsletterEvents(
        events = newsletterViewModel.events,
        onError = { snackbarHandler.showErrorSnackBar(it) },
        navToNewsletterConfirmation = remember(destinationsNavigator) { { destinationsNavigator.navToNewsletterConfirmation() } },
        navToNewsletterSubscription = remember(destinationsNavigator) { { destinationsNavigator.navToNewsletterSubscription() } },
    )
    observeEmailResult(
        emailResultReceiver = emailResultReceiver,
        onGuestSubscribed = newsletterViewModel::confirmSubscription,
        onGuestSubscriptionCancelled = newsletterViewModel::cancelSubscription,
        onGuestSubscriptionError = newsletterViewModel::showGuestError,
    )
    NewsletterConsentContent(
        navBack = remember(destinationsNavigator) { { destinationsNavigator.navigateUp() } },
        navToPrivacyPolicy = remember(destinationsNavigator) { { destinationsNavigator.navToPrivacyPolicy() } },
        navToDmaSettings = remember(destinationsNavigator) { { destinationsNavigator.navToDmaSettings(settingsVisible = true) } },
        onCheckedChange = { newsletterViewModel.toggleSubscription(subscribed = it) },
        newsletterState = newsletterViewModel.state.collectAsStateWithLifecycle().value,
    )
}

@Composable
private fun collectNewsletterEvents(
    events: SharedFlow<NewsletterEvent>,
    onError: (Int) -> Unit,
    navToNewsletterConfirmation: () -> Unit,
    navToNewsletterSubscription: () -> Unit,
) {
    // Keyed on Unit, the effect starts once when the route enters composition and is cancelled
    // when it leaves. It keeps the callbacks captured at that first composition, even if later
    // recompositions pass new ones.
    LaunchedEffect(Unit) {
        events.collect(
            NewsletterEventCollector(
                onError = onError,
                navToNewsletterConfirmation = navToNewsletterConfirmation,
                navToNewsletterSubscription = navToNewsletterSubscription,
            ),
        )
    }
}

@Composable
private fun observeEmailResult(
    emailResultReceiver: ResultRecipient<*, NewsletterSubscriptionResult>,
    onGuestSubscribed: () -> Unit,
    onGuestSubscriptionCancelled: () -> Unit,
    onGuestSubscriptionError: (Int) -> Unit,
) {
    // Maps the sheet's navigation result onto three outcomes. NavResult.Canceled becomes null,
    // which leads to onGuestSubscriptionCancelled. A value with result true calls
    // onGuestSubscribed. A value with result false calls onGuestSubscriptionError with its
    // errorMessageId.
    emailResultReceiver.onNavResult(
        remember(onGuestSubscriptionCancelled, onGuestSubscribed, onGuestSubscriptionError) {
            { emailResult: NavResult<NewsletterSubscriptionResult> ->
                val subscriptionResult = when (emailResult) {
                    is NavResult.Canceled -> null
                    is NavResult.Value -> emailResult.value
                }
                // The elvis branch runs only for a null result, because the let block returns Unit
                // on both of its paths.
                subscriptionResult?.let {
                    if (it.result) {
                        onGuestSubscribed()
                    } else {
                        // Requires errorMessageId to be non-null whenever result is false; a null
                        // id here throws a NullPointerException.
                        onGuestSubscriptionError(it.errorMessageId!!)
                    }
                } ?: run { onGuestSubscriptionCancelled() }
            }
        },
    )
}

private fun DestinationsNavigator.navToNewsletterSubscription() {
    navigate(NewsletterSubscriptionSheet)
}

private fun DestinationsNavigator.navToNewsletterConfirmation() {
    // Unlike the sheet and privacy-policy helpers, this one navigates to the route built by
    // asRoute() rather than passing the destination object directly.
    navigate(NewsletterConfirmationDestination.asRoute())
}

private fun DestinationsNavigator.navToPrivacyPolicy() {
    navigate(PrivacyPolicyScreen)
}

/**
 * Turns each event from the shared flow into exactly one callback. Because the when covers all
 * four event types, a new NewsletterEvent subtype would have to be handled here.
 */
private class NewsletterEventCollector(
    private val onError: (Int) -> Unit,
    private val navToNewsletterConfirmation: () -> Unit,
    private val navToNewsletterSubscription: () -> Unit,
) : FlowCollector<NewsletterEvent> {
    override suspend fun emit(event: NewsletterEvent) {
        when (event) {
            is NewsletterError -> onError(StringResMapper.getErrorRes(event.error))
            NewsletterSubscribed -> navToNewsletterConfirmation()
            NewsletterGuestRequired -> navToNewsletterSubscription()
            is NewsletterGuestError -> onError(event.messageId)
        }
    }
}
