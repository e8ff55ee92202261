/*
 * Compose screens that show legal documents as HTML, and a menu that links to them. Each document
 * screen (terms, privacy policy, cookies policy) gets its own view model from Koin, reads an
 * HtmlState from it and passes that state to HtmlScaffold. HtmlScaffold draws a top bar and then a
 * loader, a refresh button, a web view or nothing, depending on the state. The refresh action
 * calls that screen's view model load method again. LegalScreen connects the three rows of
 * LegalContent to the DestinationsNavigator extensions, which open the document screens.
 */
package agreements2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.checkbox.ColoredLoader
import app.html.HtmlModifiedParams
import app.media.SpacerHeight
import app.resources.DrawableIds
import app.resources2.ResourceIds
import app.status.refreshButton
import app.ui.appbar.TopBar
import app.ui.theme2.ThemeProvider
import app.webview2.WebView
import org.koin.androidx.compose.koinViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Alignment
import app.navigation.CookiesPrivacyPolicyDestination
import app.navigation.PrivacyPolicyScreen
import app.navigation.TermsScreen
import app.order.cells.renderStyledPrice
import app.ui.appbar.HeaderBar
import app.ui.insets.insetsPadding

@Composable
internal fun TermsScreen(
    destinationsNavigator: DestinationsNavigator,
    viewModel: TermsViewModel = koinViewModel(),
) {
    val title = stringResource(ResourceIds.termsTitle)
    // The flow is collected only while the lifecycle is at least started. Reading .value here ties
    // this composable to the state, so each new state recomposes the screen.
    val htmlState = viewModel.state.collectAsStateWithLifecycle().value
    HtmlScaffold(
        title = title,
        htmlState = htmlState,
        navBack = { destinationsNavigator.navigateUp() },
        onRefresh = { viewModel.loadTerms() },
    )
}

@Composable
internal fun PrivacyPolicyScreen(
    destinationsNavigator: DestinationsNavigator,
    viewModel: PrivacyPolicyViewModel = koinViewModel(),
) {
    val title = stringResource(ResourceIds.privacyPolicyTitle)
    val htmlState = viewModel.state.collectAsStateWithLifecycle().value
    HtmlScaffold(
        title = title,
        htmlState = htmlState,
        navBack = { destinationsNavigator.navigateUp() },
        onRefresh = { viewModel.loadPrivacyPolicy() },
    )
}

@Composable
fun CookiesPolicyScreen(
    destinationsNavigator: DestinationsNavigator,
    viewModel: AgreementsViewModel = koinViewModel(),
) {
    val title = stringResource(ResourceIds.cookiesPrivacyPolicyTitle)
    // This view model exposes stateFlow instead of state, and it reloads through loadAgreements,
    // but the flow into HtmlScaffold is the same as in the other two screens.
    val htmlState = viewModel.stateFlow.collectAsStateWithLifecycle().value
    HtmlScaffold(
        title = title,
        htmlState = htmlState,
        navBack = { destinationsNavigator.navigateUp() },
        onRefresh = { viewModel.loadAgreements() },
    )
}

/**
 * Stateless layout shared by the three document screens. What it shows depends only on htmlState,
 * and all actions go out through the two callbacks.
 */
@Composable
private fun HtmlScaffold(title: String, htmlState: HtmlState, navBack: () -> Unit, onRefresh: () -> Unit) {
    // The background comes before systemBarsPadding, so it fills the whole area, including behind
    // the system bars. The top bar and the content below it are inset.
    Column(
        modifier = Modifier
            .background(color = ThemeProvider.currentColors.background)
            .systemBarsPadding()
            .fillMaxSize(),
    ) {
        TopBar(
            navIconRes = DrawableIds.topBarIcon,
            title = title,
            onNavBack = navBack,
        )
        // HtmlState is sealed and every subtype has a branch here, so a new state added to it
        // needs a branch here as well.
        when (htmlState) {
            HtmlState.Loading -> ColoredLoader()
            is HtmlState.Error -> refreshButton {
                onRefresh.invoke()
            }

            is HtmlState.Success -> {
                // This Column does the scrolling and puts a 16 dp gap above the web view. The web
                // view has 16 dp of padding on each side.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                ) {
                    SpacerHeight(16.dp)
                    WebView(
                        modifier = Modifier.padding(
                            horizontal = 16.dp,
                        ),
                        html = htmlState.content,
                        backgroundColor = ThemeProvider.currentColors.contentBackground,
                        htmlModifiedParams = HtmlModifiedParams(
                            textColor = ThemeProvider.currentColors.textPrimary,
                            textStyle = ThemeProvider.currentExtras.bodyText,
                        ),
                    )
                }
            }

            // None draws nothing below the top bar.
            HtmlState.None -> Unit
        }
    }
}

/**
 * Stateless menu with one row for each document. It has no navigator and only calls the callbacks.
 * The row style comes from the theme unless a style is passed in.
 */
@Composable
private fun LegalContent(
    navBack: () -> Unit,
    navToPrivacyPolicy: () -> Unit,
    navToCookiesPrivacyPolicy: () -> Unit,
    navToTerms: () -> Unit,
    style: InvitationBannerResponse = defaultInvitationBannerResponse(),
) {
    Column(
        Modifier
            .background(ThemeProvider.currentColors.backgroundColor)
            .insetsPadding()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        HeaderBar(
            onNavClick = navBack,
            title = stringResource(ResourceIds.legalTitle),
        )
        // The rows differ only in their text, their click action and their pair of test IDs. Each
        // row is always enabled.
        renderStyledPrice(
            text = stringResource(ResourceIds.privacyPolicy),
            style = style.itemStyle(),
            enabled = true,
            onClick = navToPrivacyPolicy,
            buttonTestId = "privacyPolicyButton",
            actionIconTestId = "privacyPolicyLabel",
        )
        renderStyledPrice(
            text = stringResource(ResourceIds.termsAndConditions),
            style = style.itemStyle(),
            enabled = true,
            onClick = navToTerms,
            buttonTestId = "termsAndConditionsButton",
            actionIconTestId = "termsAndConditionsLabel",
        )
        renderStyledPrice(
            text = stringResource(ResourceIds.cookiesPrivacyPolicy),
            style = style.itemStyle(),
            enabled = true,
            onClick = navToCookiesPrivacyPolicy,
            buttonTestId = "cookiesPrivacyPolicyButton",
            actionIconTestId = "cookiesPrivacyPolicyLabel",
        )
    }
}

/**
 * Public entry point. Back navigates up, and each row opens its document screen through the
 * extensions below.
 */
@Composable
fun LegalScreen(
    destinationsNavigator: DestinationsNavigator,
) {
    LegalContent(
        navBack = {
            destinationsNavigator.navigateUp()
        },
        navToPrivacyPolicy = {
            destinationsNavigator.navigateToPrivacyPolicy()
        },
        navToCookiesPrivacyPolicy = {
            destinationsNavigator.navigateToCookiesPolicy()
        },
        navToTerms = {
            destinationsNavigator.navigateToTerms()
        },
    )
}

/**
 * Each destination is built in its own way, with asNavigable, asDestination or createRoute, before
 * it is passed to navigate.
 */
internal fun DestinationsNavigator.navigateToCookiesPolicy() {
    navigate(CookiesPrivacyPolicyDestination.asNavigable())
}

internal fun DestinationsNavigator.navigateToPrivacyPolicy() {
    navigate(PrivacyPolicyScreen.asDestination())
}

internal fun DestinationsNavigator.navigateToTerms() {
    navigate(TermsScreen.createRoute())
}

/** The legal menu's style: the text style of its rows. */
class InvitationBannerResponse(private val itemTextStyle: TextStyle) {
    fun itemStyle(): TextStyle = itemTextStyle
}

/**
 * This is composable because it reads the current typography from ThemeProvider. It can only be
 * called during composition, as it is when used as the default argument of LegalContent.
 */
@Composable
fun defaultInvitationBannerResponse() = InvitationBannerResponse(ThemeProvider.currentTypography.body)
