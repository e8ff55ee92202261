package agreements2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.navigation.CookiesPrivacyPolicyDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import app.navigation.PrivacyPolicyScreen
import app.navigation.TermsScreen
import app.order.cells.renderStyledPrice
import app.resources2.ResourceIds
import app.resources2.stringResource
import app.ui.appbar.HeaderBar
import app.ui.insets.insetsPadding
import app.ui.theme2.ThemeProvider

/**
 * Legal menu: a header with back navigation, then three rows in fixed order (privacy policy,
 * terms, cookies policy). Every row uses the same style and is always enabled. Navigation arrives
 * as lambdas, so this composable never touches the navigator.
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
            .background(ThemeProvider.currentColors.backgroundColor())
            .insetsPadding()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        HeaderBar(
            navBack = navBack,
            title = stringResource(ResourceIds.legalTitle),
        )
        // Each row has its own button and label test ids, kept distinct across rows.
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

@Composable
fun LegalScreen(
    destinationsNavigator: DestinationsNavigator,
) {
    // Back pops a single level with navigateUp instead of opening a fixed destination.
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
 * Each legal destination is built by a different call (asNavigable, asDestination, toRoute) before
 * it reaches navigate.
 */
internal fun DestinationsNavigator.navigateToCookiesPolicy() {
    navigate(CookiesPrivacyPolicyDestination.asNavigable())
}

internal fun DestinationsNavigator.navigateToPrivacyPolicy() {
    navigate(PrivacyPolicyScreen.asDestination())
}

internal fun DestinationsNavigator.navigateToTerms() {
    navigate(TermsScreen.toRoute())
}
