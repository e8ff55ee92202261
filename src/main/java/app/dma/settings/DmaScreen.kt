/*
 * Shows the DMA consent screen and lets the user accept all, reject all or pick each consent with
 * switches. The screen observes the view model's UI state and its one-off events, and shows either
 * the summary buttons or the settings form depending on the state's type. The settings form seeds
 * a local DmaState copy from the view state. The switches edit that copy, and only "save selected"
 * passes it back to the view model. An Error or SettingsUpdated event logs the close to analytics
 * and then pops the screen. Small navigator extensions open the two policy pages and this screen
 * itself.
 */
package app.dma.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics.DmaAnalytics
import app.media.ClickableLinksText
import app.media.StringText
import app.media.VerticalSpacer
import app.navigation.CookiesPrivacyPolicyDestination
import app.navigation.DmaAgreementsDestination
import app.navigation.PrivacyPolicyScreen
import app.resources.R
import app.ui.appbar.TopBar
import app.ui.button.AppSwitch
import app.ui.button.TextButtons.filledButton
import app.ui.button.TextButtons.outlinedTextButton
import app.ui.components.AppDivider as Divider
import app.ui.theme2.ThemeProvider
import app.ui.util.withOptionalTestTag
import com.prirovan.app.domain.dma.DmaState
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * DMA consent dialog: shows either the summary with the accept/reject buttons
 * or the detailed settings with one switch per consent.
 */
@Destination
@Composable
public fun DmaAgreementScreen(
    settingsVisible: Boolean,
    destinationsNavigator: DestinationsNavigator,
    viewModel: DmaSettingsViewModel = koinViewModel(parameters = { parametersOf(settingsVisible) }),
    dmaAnalytics: DmaAnalytics = koinInject(),
) {
    // LaunchedEffect(Unit) starts the event collector once when the screen enters composition and
    // keeps it across recompositions. It is cancelled when the screen leaves, so events sent after
    // that are not handled here.
    LaunchedEffect(Unit) {
        viewModel.events.collect { event ->
            when (event) {
                // A failure and a successful update end the flow the same way. The close is
                // tracked first, then navigateUp leaves the screen, so the user is never left on
                // the dialog after a save attempt.
                DmaSettingsViewModel.UiEvent.Error, DmaSettingsViewModel.UiEvent.SettingsUpdated -> {
                    dmaAnalytics.trackCloseDma()
                    destinationsNavigator.navigateUp()
                }
            }
        }
    }

    // The state is collected only while the lifecycle is at least STARTED. Each new ViewState
    // recomposes the content below.
    val viewState by viewModel.uiState.collectAsStateWithLifecycle()

    // rejectVisible is read from viewModel.isDmaRequired, so "reject all" appears in the summary
    // only when that flag is true.
    DmaAgreementContent(
        dmaSettingsState = viewState,
        rejectVisible = viewModel.isDmaRequired,
        navToPrivacyPolicy = { destinationsNavigator.navToPrivacyPolicy() },
        navToCookiesPrivacyPolicy = { destinationsNavigator.navToCookiesPrivacyPolicy() },
        // Clicking "Settings" button
        navToSettings = { viewModel.showDefaultSettings() },
        // Opened from the settings: go back; otherwise return to the summary
        navBack = { if (settingsVisible) destinationsNavigator.navigateUp() else viewModel.showDefaultSummary() },
        // Clicking button in SETTINGS view to save selected options
        onSaveSelectedClick = { viewModel.saveSelected(it) },
        onRejectClick = { viewModel.rejectAll() },
        onAcceptAllClick = { viewModel.acceptAll() },
    )
}

/**
 * The opt-in is needed for testTagsAsResourceId, which exposes the test tags below as resource ids
 * for UI automation.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun DmaAgreementContent(
    dmaSettingsState: DmaSettingsViewModel.ViewState,
    rejectVisible: Boolean,
    navToPrivacyPolicy: () -> Unit,
    navToCookiesPrivacyPolicy: () -> Unit,
    navToSettings: () -> Unit,
    navBack: () -> Unit,
    onSaveSelectedClick: (DmaState) -> Unit,
    onRejectClick: () -> Unit,
    onAcceptAllClick: () -> Unit,
) {
    // Status and navigation bar padding keeps the dialog out of the system bars.
    Column(
        modifier = Modifier
            .semantics { testTagsAsResourceId = true }
            .statusBarsPadding()
            .navigationBarsPadding()
            .withOptionalTestTag("dmaAgreementDialog"),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Both branches pass dmaSettingsState.state, which drives the enabled and loading flags of
        // the buttons. Only the settings branch also needs currentSettings to seed its switches.
        when (dmaSettingsState) {
            // SUMMARY View displays just the buttons for accepting/rejecting "all" options
            is DmaSettingsViewModel.ViewState.SummaryVisible -> DmaDialogButtons(
                rejectVisible,
                navToPrivacyPolicy,
                navToCookiesPrivacyPolicy,
                onAcceptAllClick,
                dmaSettingsState.state,
                onRejectClick,
                navToSettings,
            )

            // SETTINGS View displays the options with Switch controls so that the end-user can deselect
            is DmaSettingsViewModel.ViewState.SettingsVisible -> DmaSettingsContent(
                dmaSettingsState.state,
                dmaSettingsState.currentSettings,
                onAcceptAllClick,
                onSaveSelectedClick,
                navBack,
            )
        }
    }
}

/**
 * The two parameters have different roles: dmaSettingsState only gates and shows progress on the
 * controls, while state is the starting selection for the switches.
 */
@Composable
private fun DmaSettingsContent(
    dmaSettingsState: DmaSettingsViewModel.Selection2,
    state: DmaState,
    onAllowAllClick: () -> Unit,
    onSaveSelectedClick: (DmaState) -> Unit,
    navBack: () -> Unit,
) {
    // Keying remember on state resets the local selection whenever the view model publishes new
    // currentSettings, which drops unsaved toggles. Without the key, a new state would be ignored
    // after the first composition.
    val currentSelection = remember(state) {
        mutableStateOf(state)
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(ThemeProvider.colors.background),
    ) {
        Column {
            TopBar(
                navIconRes = R.drawable.ic_back,
                title = stringResource(R.string.dma_settings),
                onNavBack = navBack,
            )
            // weight(1f) gives the scrolling switch list all the height left after the top bar and
            // the bottom buttons. The buttons stay pinned while only the list scrolls.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Each toggle replaces the whole local DmaState with a copy. For example, turning
                // analytics off yields the same state with analyticalData = false and the other
                // flags unchanged.
                DmaSettingsItems(
                    dmaState = currentSelection.value,
                    onCheckedChange = {
                        currentSelection.value = it
                    },
                    enabled = dmaSettingsState.isDefault,
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ThemeProvider.colors.background),
            ) {
                Divider()
                VerticalSpacer(16.dp)
                // Save sends the local selection as it is at the moment of the click, not the view
                // model's original state.
                filledButton(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    onClick = { onSaveSelectedClick(currentSelection.value) },
                    text = stringResource(R.string.dma_save_selected),
                    loading = DmaSettingsViewModel.Selection2.run { dmaSettingsState.isExplicit() },
                    enabled = dmaSettingsState.isDefault,
                )
                VerticalSpacer(8.dp)
                // "Allow all" calls acceptAll directly and ignores any toggles made in the local
                // selection.
                outlinedTextButton(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    onClick = onAllowAllClick,
                    text = stringResource(R.string.dma_allow_all),
                    enabled = dmaSettingsState.isDefault,
                    loading = DmaSettingsViewModel.Selection2.run { dmaSettingsState.isExplicit() },
                )
                VerticalSpacer(24.dp)
            }
        }
    }
}

/**
 * As a ColumnScope extension the switches can use Modifier.align(Alignment.Start). The composable
 * holds no state: it renders dmaState and reports each change as a new DmaState through
 * onCheckedChange.
 */
@Composable
public fun ColumnScope.DmaSettingsItems(
    dmaState: DmaState,
    onCheckedChange: (DmaState) -> Unit,
    enabled: Boolean,
) {
    StringText(
        text = stringResource(R.string.dma_settings_description),
        style = ThemeProvider.typography.body,
        modifier = Modifier.padding(horizontal = 16.dp),
        color = ThemeProvider.colors.textSecondary,
    )
    VerticalSpacer(16.dp)
    // The necessary-data switch is always checked and disabled, and its callback does nothing. It
    // has no field in DmaState and cannot change.
    DmaSectionItem(
        headerText = stringResource(R.string.dma_necessary_header),
        bodyText = stringResource(R.string.dma_necessary_body),
        endCustomObject = {
            AppSwitch(
                checked = true,
                enabled = false,
                onCheckedChange = {},
            )
        },
    )
    VerticalSpacer(16.dp)
    // The analytical switch is tied to analyticalData. The promotional and personalization
    // switches below follow the same pattern for their own fields.
    DmaSectionItem(
        headerText = stringResource(R.string.dma_analytical_header),
        bodyText = stringResource(R.string.dma_analytical_body),
        endCustomObject = {
            AppSwitch(
                modifier = Modifier.align(Alignment.Start),
                checked = dmaState.analyticalData,
                enabled = enabled,
                onCheckedChange = { onCheckedChange(dmaState.copy(analyticalData = it)) },
            )
        },
    )
    VerticalSpacer(16.dp)
    DmaSectionItem(
        headerText = stringResource(R.string.dma_promotional_header),
        bodyText = stringResource(R.string.dma_promotional_body),
        endCustomObject = {
            AppSwitch(
                modifier = Modifier.align(Alignment.Start),
                checked = dmaState.promotionalData,
                enabled = enabled,
                onCheckedChange = { onCheckedChange(dmaState.copy(promotionalData = it)) },
            )
        },
    )
    VerticalSpacer(16.dp)
    DmaSectionItem(
        headerText = stringResource(R.string.dma_personalization_header),
        bodyText = stringResource(R.string.dma_personalization_body),
        endCustomObject = {
            AppSwitch(
                modifier = Modifier.align(Alignment.Start),
                checked = dmaState.functionalPersonalizationData,
                enabled = enabled,
                onCheckedChange = { onCheckedChange(dmaState.copy(functionalPersonalizationData = it)) },
            )
        },
    )
}

/**
 * Lays out a header row with a trailing control and the body text underneath.
 */
@Composable
private fun DmaSectionItem(
    headerText: String,
    bodyText: String,
    endCustomObject: @Composable () -> Unit,
) {
    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // weight(1f, fill = false) lets a long header shrink and wrap instead of pushing the
            // trailing control off the row. A short header takes only its own width, and
            // SpaceBetween pushes the control to the end.
            StringText(
                text = headerText,
                style = ThemeProvider.typography.subtitle,
                modifier = Modifier.weight(1f, fill = false),
                color = ThemeProvider.colors.textPrimary,
            )
            endCustomObject()
        }
        StringText(
            text = bodyText,
            style = ThemeProvider.typography.body,
            modifier = Modifier.padding(top = 8.dp),
            color = ThemeProvider.colors.textSecondary,
        )
    }
}

@Composable
private fun DmaDialogButtons(
    rejectVisible: Boolean,
    navToPrivacyPolicy: () -> Unit,
    navToCookiesPrivacyPolicy: () -> Unit,
    onAcceptAllClick: () -> Unit,
    dmaSettingsState: DmaSettingsViewModel.Selection2,
    onRejectClick: () -> Unit,
    navToSettings: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ThemeProvider.colors.background)
            .padding(16.dp),
    ) {
        // weight(1f, fill = false) lets the scrolling text take at most the height left after the
        // buttons, so the buttons stay visible on small screens. With short text the column only
        // wraps its content.
        Column(
            modifier = Modifier
                .weight(1f, fill = false)
                .verticalScroll(rememberScrollState()),
        ) {
            StringText(
                text = stringResource(R.string.dma_title),
                style = ThemeProvider.typography.headline,
                color = ThemeProvider.colors.textPrimary,
                textAlign = TextAlign.Center,
            )
            VerticalSpacer(16.dp)
            // The link labels and the click handlers are given in the same order: privacy policy
            // first, then the cookies policy.
            ClickableLinksText(
                links = listOf(
                    stringResource(R.string.dma_privacy_policy),
                    stringResource(R.string.dma_cookies_policy),
                ),
                onLinkClicks = listOf(navToPrivacyPolicy, navToCookiesPrivacyPolicy),
                textRes = R.string.dma_links,
                style = ThemeProvider.typography.body.copy(color = ThemeProvider.colors.textSecondary),
            )
            VerticalSpacer(24.dp)
        }
        // The spinner shows only while the state equals LoadingAcceptAll. Like every button here,
        // it is enabled only when isDefault is true.
        filledButton(
            onClick = onAcceptAllClick,
            text = stringResource(R.string.dma_accept_all),
            loading = dmaSettingsState == DmaSettingsViewModel.Selection2.LoadingAcceptAll,
            enabled = dmaSettingsState.isDefault,
            testTag = "acceptButton",
        )
        VerticalSpacer(8.dp)
        // The spacer sits inside the if, so hiding "reject all" leaves no extra gap before the
        // settings button.
        if (rejectVisible) {
            outlinedTextButton(
                onClick = onRejectClick,
                text = stringResource(R.string.dma_reject_all),
                enabled = dmaSettingsState.isDefault,
                loading = dmaSettingsState == DmaSettingsViewModel.Selection2.LoadingRejectAll,
                testTag = "rejectButton",
            )
            VerticalSpacer(8.dp)
        }
        // The settings button has no loading state. It only asks the view model to switch to the
        // settings view and saves nothing.
        outlinedTextButton(
            onClick = navToSettings,
            text = stringResource(R.string.dma_settings),
            enabled = dmaSettingsState.isDefault,
            testTag = "settingsButton",
        )
    }
}

private fun DestinationsNavigator.navToCookiesPrivacyPolicy() {
    navigate(CookiesPrivacyPolicyDestination)
}

private fun DestinationsNavigator.navToPrivacyPolicy() {
    navigate(PrivacyPolicyScreen)
}

/**
 * With the default settingsVisible = false the screen opens on the summary. launchSingleTop avoids
 * stacking a second copy when this destination is already on top of the back stack.
 */
public fun DestinationsNavigator.navToDmaSettings(settingsVisible: Boolean = false) {
    navigate(DmaAgreementsDestination.buildRoute(settingsVisible)) {
        launchSingleTop = true
    }
}
