/*
 * Builds the settings screen: a header with back navigation, rows leading to consents, region
 * selection and appearance, and a haptic feedback switch. SettingsRoute connects the stateless
 * SettingsContent to a Koin-provided SettingsViewModel and to private DestinationsNavigator
 * extensions, so the content only receives values and callbacks. The appearance mode and haptic
 * flag are read from the view model whenever SettingsRoute composes, and flipping the switch
 * writes the new flag back through the view model.
 */
package settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import app.core.performHapticFeedback
import app.navigation.AppearanceDestination
import app.navigation.ConsentsScreen
import app.navigation.SelectMarketDestination
import app.resources2.ResourceIds
import app.ui.appbar.HeaderBar
import app.ui.button.toggleRow
import app.ui.cells.ArrowCell
import app.ui.cells.DescriptionCell
import app.ui.theme2.AccountStyle
import app.ui.theme2.uppercaseLabelStyle
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import org.koin.androidx.compose.koinViewModel

/**
 * Keeps no state of its own: every value and navigation action comes in as a parameter, and style
 * supplies the end icon and tint shared by the rows.
 */
@Composable
private fun SettingsContent(
    navBack: () -> Unit,
    navToConsents: () -> Unit,
    navToMarket: () -> Unit,
    navToAppearance: () -> Unit,
    hapticEnabled: Boolean,
    appearanceMode: Int,
    onCheckedChange: (Boolean) -> Unit,
    style: AccountStyle = uppercaseLabelStyle
) {
    // Captured here because a CompositionLocal can only be read during composition, not inside the
    // switch's onCheckedChange lambda below.
    val view = LocalView.current

    Column(
        modifier = Modifier.statusBarsPadding().fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HeaderBar(
            onNavClick = navBack,
            title = stringResource(ResourceIds.settings_title)
        )

        // Notifications and Agreements
        ArrowCell(
            label = stringResource(ResourceIds.notifications_and_agreements),
            implementId = "notificationsAndAgreementsCell",
            imageImplementId = "notificationsAndAgreementsImage",
            labelImplementId = "notificationsAndAgreementsLabel",
            imageTint = style.cellListEndIconColor,
            icon = style.cellListEndIcon,
            enabled = true,
            onClick = navToConsents
        )

        // Change Region
        ArrowCell(
            label = stringResource(ResourceIds.change_region),
            implementId = "changeRegionCell",
            labelImplementId = "changeRegionDescriptionLabel",
            imageTint = style.cellListEndIconColor,
            icon = style.cellListEndIcon,
            enabled = true,
            onClick = navToMarket
        )

        // Appearance: maps the stored appearance mode to its description
        val appearanceDescription = stringResource(
            when (appearanceMode) {
                -1 -> ResourceIds.appearance_follow_system
                // Any value other than -1 and 1 falls through to dark, so 2, 0 or an unknown
                // stored mode all show the dark description.
                1 -> ResourceIds.appearance_light
                2 -> ResourceIds.appearance_dark
                else -> ResourceIds.appearance_dark
            }
        )
        DescriptionCell(
            label = stringResource(ResourceIds.appearance),
            description = appearanceDescription,
            implementId = "appearanceCell",
            descriptionLabelImplementId = "appearanceDescriptionLabel",
            icon = style.cellListEndIcon,
            enabled = true,
            onClick = navToAppearance
        )

        // Haptic Feedback Toggle
        DescriptionCell(
            label = stringResource(ResourceIds.haptic_feedback_title),
            description = stringResource(ResourceIds.haptic_feedback_description),
            implementId = "hapticTitleCell",
            descriptionLabelImplementId = "hapticDescriptionLabel",
            endContent = {
                toggleRow(
                    checked = hapticEnabled,
                    onCheckedChange = {
                        onCheckedChange(it)
                        if (it) {
                            // Runs only when the switch turns on, after onCheckedChange has passed
                            // the new value up, so turning haptics off plays no feedback.
                            view.performHapticFeedback("reserved_persistent_preferences")
                        }
                    },
                    toggleImplementId = "hapticSwitch"
                )
            }
        )
    }
}

@Composable
fun SettingsRoute(
    destinationsNavigator: DestinationsNavigator,
    viewModel: SettingsViewModel = koinViewModel()
) {
    // The view model values are read once per composition of this route and passed down as plain
    // values.
    SettingsContent(
        navBack = { destinationsNavigator.navigateUp() },
        navToConsents = { destinationsNavigator.navToConsents() },
        navToMarket = { destinationsNavigator.navigateToMarketSelection() },
        navToAppearance = { destinationsNavigator.navToAppearance() },
        hapticEnabled = viewModel.isHapticEnabled,
        appearanceMode = viewModel.getHapticMode(),
        onCheckedChange = { viewModel.setHapticEnabled(it) }
    )
}

/**
 * Each navigation action is a private extension, so SettingsContent never touches the navigator
 * directly.
 */
private fun DestinationsNavigator.navToAppearance() {
    navigate(AppearanceDestination.asNavigable())
}

private fun DestinationsNavigator.navToConsents() {
    val route: ConsentsScreen = ConsentsScreen
    navigate(route.createRoute())
}

private fun DestinationsNavigator.navigateToMarketSelection() {
    navigate(SelectMarketDestination)
}
